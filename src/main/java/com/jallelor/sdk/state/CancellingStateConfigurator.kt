package com.jallelor.sdk.state

import com.jallelor.sdk.Initiator
import com.jallelor.sdk.state.BiometricScannerUseCase.Action
import com.jallelor.sdk.state.BiometricScannerUseCase.Event
import com.jallelor.sdk.state.BiometricScannerUseCase.State
import com.tinder.StateMachine

/**
 * State machine component for the cancelling state.
 */
internal object CancellingStateConfigurator {

    /**
     * Registers the transitions available from the cancelling state.
     *
     * @param state State definition builder to use for configuration
     */
    fun configure(state: StateMachine.GraphBuilder<State, Event, Action>.StateDefinitionBuilder<State.Cancelling>) {
        state.apply {
            on<Event.CompleteEvent> {
                // Completion while cancelling ends in the failing state, not in stopped.
                transitionTo(State.Failing, Action.ClaimAction)
            }

            on<Event.ProgressEvent> {
                // Progress keeps the machine in cancelling and only forwards the value.
                dontTransition(Action.ProgressAction(it.progress))
            }

            on<Event.ResetEvent> {
                // A reset carries no initiator, so the cancellation is reported as coming from the
                // user.
                transitionTo(State.Stopped, Action.AbortUIAndReportCancelledAction(Initiator.USER))
            }

            on<Event.CancelEvent> {
                transitionTo(State.Stopped, Action.AbortUIAndReportCancelledAction(it.initiator))
            }

            on<Event.ErrorEvent> {
                transitionTo(State.Stopped, Action.ReportFailureAction(it.exception))
            }

            on<Event.ResultEvent> {
                transitionTo(State.Stopped, Action.ReportResultAndCloseAction(it.result))
            }
        }
    }
}
