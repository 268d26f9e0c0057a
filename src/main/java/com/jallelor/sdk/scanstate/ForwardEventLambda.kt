/*
 * Handles a CannyUiUpdate event in IdleState by staying idle and attaching a SendView action that
 * carries the event's view state, the same action type EmitStateCoroutine takes.
 */
package com.jallelor.sdk.scanstate

import com.jallelor.sdk.scanstate.GpaScannerImpl.GpaAction
import com.jallelor.sdk.scanstate.GpaScannerImpl.GpaEvent
import com.jallelor.sdk.scanstate.GpaScannerImpl.GpaState
import com.tinder.StateMachine

internal class ForwardEventLambda(
    private val builder: StateMachine.GraphBuilder<GpaState, GpaEvent, GpaAction>.StateDefinitionBuilder<GpaState.IdleState>
) : (GpaState.IdleState, GpaEvent.CannyUiUpdate) -> StateMachine.Graph.State.TransitionTo<GpaState, GpaAction> {
    override fun invoke(
        from: GpaState.IdleState,
        event: GpaEvent.CannyUiUpdate
    ) =
        with(builder) {
            from.dontTransition(
                GpaAction.SendView(event.gpaViewState)
            )
        }
}
