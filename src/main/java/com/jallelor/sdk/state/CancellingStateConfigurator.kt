/*
 * Declares how the Cancelling state answers each event type it handles: progress leaves it in
 * place, completion moves it to Failing, and every other handled event ends in Stopped with a
 * reporting action.
 */
package com.jallelor.sdk.state

import com.jallelor.sdk.Initiator
import com.jallelor.sdk.state.BiometricScannerUseCase.Action
import com.jallelor.sdk.state.BiometricScannerUseCase.Event as Event2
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
    fun configure(state: StateMachine.GraphBuilder<State, Event2, Action>.StateDefinitionBuilder<State.Cancelling>) {
        state.apply {
            // Completion while cancelling moves to Failing rather than Stopped, paired with a
            // claim action.
            on<Event2.CompleteEvent> {
                transitionTo(State.Failing, Action.ClaimAction)
            }

            on<Event2.ProgressEvent> {
                // Progress keeps the machine in Cancelling but still forwards the progress value.
                dontTransition(Action.ProgressAction(it.progress))
            }

            on<Event2.ResetEvent> {
                // A reset carries no initiator, so it is always reported as a user cancellation.
                transitionTo(State.Stopped, Action.AbortUIAndReportCancelledAction(Initiator.USER))
            }

            on<Event2.CancelEvent> {
                // Unlike reset, the initiator here comes from the event itself.
                transitionTo(State.Stopped, Action.AbortUIAndReportCancelledAction(it.initiator))
            }

            on<Event2.ErrorEvent> {
                transitionTo(State.Stopped, Action.ReportFailureAction(it.exception))
            }

            on<Event2.ResultEvent> {
                transitionTo(State.Stopped, Action.ReportResultAndCloseAction(it.result))
            }
        }
    }
}
