/*
 * Turns face view events into state machine events. FaceEvent.Error becomes an ErrorEvent with its
 * exception, Reset becomes ResetEvent, and Cancel becomes a CancelEvent attributed to
 * Initiator.USER.
 */
package com.jallelor.sdk.state

import com.jallelor.sdk.Initiator
import com.jallelor.sdk.events.FaceEvent
import com.jallelor.sdk.impl.helpers.simpleClassName
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.CancelEvent
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.ErrorEvent
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.ResetEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ViewEventCollector(
    private val scope: CoroutineScope,
    private val useCase: BiometricScannerUseCase
) : FlowCollector<FaceEvent> {
    override suspend fun emit(value: FaceEvent) {
        // Log tag and message are built, but nothing is written
        scope.simpleClassName
        "Received: view $value"
        when (value) {
            is FaceEvent.Error -> {
                useCase.stateMachine.transition(ErrorEvent(value.exception))
            }
            is FaceEvent.Reset -> {
                useCase.stateMachine.transition(ResetEvent)
            }
            is FaceEvent.Cancel -> {
                // A cancel coming from the view is always attributed to the user. In the Failing
                // state, this initiator is passed on to AbortReportCancelledAction.
                useCase.stateMachine.transition(CancelEvent(Initiator.USER))
            }
        }
    }
}
