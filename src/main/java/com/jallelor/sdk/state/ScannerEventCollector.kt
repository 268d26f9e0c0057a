/*
 * Watches scanner completion events and reports only CompletionEvent.Error to the state machine,
 * as an ErrorEvent carrying the same exception.
 */
package com.jallelor.sdk.state

import com.jallelor.sdk.events.CompletionEvent
import com.jallelor.sdk.impl.helpers.simpleClassName
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.ErrorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ScannerEventCollector(
    private val scope: CoroutineScope,
    private val useCase: BiometricScannerUseCase
) : FlowCollector<CompletionEvent> {
    override suspend fun emit(value: CompletionEvent) {
        // Log tag and message are built, but nothing is written
        scope.simpleClassName
        "Received: scanner $value"
        // The when is a statement, so completion events other than Error fall through with no
        // transition.
        when (value) {
            is CompletionEvent.Error -> {
                useCase.stateMachine.transition(ErrorEvent(value.exception))
            }
        }
    }
}
