/*
 * Translates streamer liveness events into state machine events. Start, stop, claim response,
 * progress, result and error each map to their matching event, a timeout becomes an ErrorEvent,
 * and any other event is dropped.
 */
package com.jallelor.sdk.state

import com.jallelor.sdk.core.exception.NetworkException
import com.jallelor.sdk.events.LivenessEvent
import com.jallelor.sdk.impl.helpers.simpleClassName
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.ClaimResponseEvent
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.ErrorEvent
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.ProgressEvent
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.ResultEvent
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.StartEvent
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.StopEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class StreamerEventCollector(
    private val scope: CoroutineScope,
    private val useCase: BiometricScannerUseCase
) : FlowCollector<LivenessEvent> {

    override suspend fun emit(value: LivenessEvent) {
        // Log tag and message are built, but nothing is written
        scope.simpleClassName
        "Received: streamer $value"
        // The when yields the event to send, or null. Timeout carries no exception, so one is
        // built here as a NetworkException from the use case's context with a fixed message.
        val transition = when (value) {
            is LivenessEvent.Start -> StartEvent
            is LivenessEvent.Stop -> StopEvent
            is LivenessEvent.ClaimResponse -> ClaimResponseEvent(value.claimResponse)
            is LivenessEvent.Progress -> ProgressEvent(value.progress)
            is LivenessEvent.Result -> ResultEvent(value.result)
            is LivenessEvent.Error -> ErrorEvent(value.exception)
            is LivenessEvent.Timeout -> ErrorEvent(
                NetworkException(useCase.context, "Claim timeout, socket disconnected")
            )
            else -> null
        }
        // Null means the liveness event has no matching state event, so the state machine is not
        // called.
        if (transition != null) {
            useCase.stateMachine.transition(transition)
        }
    }
}
