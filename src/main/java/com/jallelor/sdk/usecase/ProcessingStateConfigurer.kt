/*
 * Defines the edges out of the Processing state. A claim response finishes the flow, while cancel
 * and error events stop it and carry the initiator or exception into the side effect.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.state.BiometricScannerUseCase.Action
import com.jallelor.sdk.state.BiometricScannerUseCase.Event
import com.jallelor.sdk.state.BiometricScannerUseCase.State
import com.tinder.StateMachine

internal object ProcessingStateConfigurer {
    fun configure(state: StateMachine.GraphBuilder<State, Event, Action>.StateDefinitionBuilder<State.Processing>) {
        with(state) {
            // The ResetAction side effect makes StateTransitionHandler call actionStartUI with
            // this ClaimResponseEvent, so finishing here restarts the UI rather than staying idle.
            on<Event.ClaimResponseEvent> { transitionTo(State.Finished, Action.ResetAction) }
            on<Event.CancelEvent> { event -> transitionTo(State.Stopped, Action.AbortCancelledAction(event.initiator)) }
            on<Event.ErrorEvent> { event -> transitionTo(State.Stopped, Action.AbortErrorAction(event.exception)) }
        }
    }
}
