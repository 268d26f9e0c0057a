/*
 * Defines the edges out of the Idle state in the Tinder state machine graph. Only three events are
 * handled, and each pairs a target state with the side effect that StateTransitionHandler later
 * runs.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.state.BiometricScannerUseCase.Action
import com.jallelor.sdk.state.BiometricScannerUseCase.Event
import com.jallelor.sdk.state.BiometricScannerUseCase.State
import com.tinder.StateMachine

internal object IdleStateConfigurer {
    fun configure(state: StateMachine.GraphBuilder<State, Event, Action>.StateDefinitionBuilder<State.Idle>) {
        with(state) {
            // A start event moves to Running and asks for the scanner UI to be shown.
            on<Event.StartEvent> { transitionTo(State.Running, Action.StartUIAction) }
            on<Event.CancelEvent> { event -> transitionTo(State.Stopped, Action.AbortCancelledAction(event.initiator)) }
            on<Event.ErrorEvent> { event -> transitionTo(State.Stopped, Action.AbortErrorAction(event.exception)) }
        }
    }
}
