package com.jallelor.sdk.state

import com.jallelor.sdk.state.BiometricScannerUseCase.Action
import com.jallelor.sdk.state.BiometricScannerUseCase.Event as Event2
import com.jallelor.sdk.state.BiometricScannerUseCase.State
import com.tinder.StateMachine

/**
 * State machine component for the finished state.
 */
internal object FinishedStateConfigurator {

    /**
     * Registers the transitions available from the finished state.
     *
     * @param state State definition builder to use for configuration
     */
    fun configure(state: StateMachine.GraphBuilder<State, Event2, Action>.StateDefinitionBuilder<State.Finished>) {
        state.apply {
            // Abort passes through cancelling instead of stopping directly, so the work started by
            // ProcessAction can still report back.
            on<Event2.AbortEvent> {
                transitionTo(State.Cancelling, Action.ProcessAction)
            }

            on<Event2.ErrorEvent> {
                transitionTo(State.Stopped, Action.ReportFailureAction(it.exception))
            }

            on<Event2.CancelEvent> {
                // Unlike an error, which only reports failure, a cancel here also aborts the UI.
                transitionTo(State.Stopped, Action.AbortUIAndReportCancelledAction(it.initiator))
            }
        }
    }
}
