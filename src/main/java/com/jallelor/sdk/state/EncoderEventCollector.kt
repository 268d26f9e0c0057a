/*
 * Maps encoder feedback onto the shared state machine. FeedbackEvent.Error becomes an ErrorEvent
 * with its exception, FeedbackEvent.Done becomes CompleteEvent, and any other feedback leaves the
 * state machine untouched.
 */
package com.jallelor.sdk.state

import com.jallelor.sdk.events.FeedbackEvent
import com.jallelor.sdk.impl.helpers.simpleClassName
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.CompleteEvent
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.ErrorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class EncoderEventCollector(
    private val scope: CoroutineScope,
    private val useCase: BiometricScannerUseCase
) : FlowCollector<FeedbackEvent> {
    override suspend fun emit(value: FeedbackEvent) {
        // Log tag and message are built, but nothing is written
        scope.simpleClassName
        "Received: encoder $value"
        when (value) {
            is FeedbackEvent.Error -> {
                useCase.stateMachine.transition(ErrorEvent(value.exception))
            }
            is FeedbackEvent.Done -> {
                // Done carries no payload, so the single CompleteEvent object is sent. Which state
                // it leads to is decided by the state machine's graph, not here.
                useCase.stateMachine.transition(CompleteEvent)
            }
            else -> {}
        }
    }
}
