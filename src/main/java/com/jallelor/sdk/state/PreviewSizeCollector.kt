/*
 * Sends AbortEvent to the state machine for every preview Size emitted. The size value itself is
 * never read.
 */
package com.jallelor.sdk.state

import android.util.Size
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.AbortEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PreviewSizeCollector(private val useCase: BiometricScannerUseCase) : FlowCollector<Size> {
    override suspend fun emit(value: Size) {
        useCase.stateMachine.transition(AbortEvent)
    }
}
