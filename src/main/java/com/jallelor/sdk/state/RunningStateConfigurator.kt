package com.jallelor.sdk.state

import com.jallelor.sdk.state.BiometricScannerUseCase.Action
import com.jallelor.sdk.state.BiometricScannerUseCase.Event as Event2
import com.jallelor.sdk.state.BiometricScannerUseCase.State
import com.tinder.StateMachine

/**
 * State machine component for the running state.
 */
internal object RunningStateConfigurator {

    /**
     * Registers the transitions available from the running state.
     *
     * @param state State definition builder to use for configuration
     */
    fun configure(state: StateMachine.GraphBuilder<State, Event2, Action>.StateDefinitionBuilder<State.Running>) {
        // Events with no handler registered here leave the machine in the running state.
        state.apply {
            on<Event2.StopEvent> {
                // A stop does not end the session; it moves on to processing, so only cancel and
                // error go straight to stopped.
                transitionTo(State.Processing, Action.StopUIAction)
            }

            on<Event2.CancelEvent> {
                transitionTo(State.Stopped, Action.AbortCancelledAction(it.initiator))
            }

            on<Event2.ErrorEvent> {
                transitionTo(State.Stopped, Action.AbortErrorAction(it.exception))
            }
        }
    }
}
