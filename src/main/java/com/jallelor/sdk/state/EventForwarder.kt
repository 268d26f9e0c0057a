/*
 * Passes the frame of every QualityEvent to the use case's sendFrame, with no filtering and no
 * state transition.
 */
package com.jallelor.sdk.state

import com.jallelor.sdk.events.QualityEvent
import kotlinx.coroutines.flow.FlowCollector

internal class EventForwarder(private val useCase: BiometricScannerUseCase) : FlowCollector<QualityEvent> {
    override suspend fun emit(value: QualityEvent) {
        useCase.sendFrame(value.frame)
    }
}
