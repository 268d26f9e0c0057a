/*
 * Maps a NewFrame event in IdleState to a ProcessCannyFrame action carrying the same frame, the
 * action type StartAnalysisCoroutine consumes.
 */
package com.jallelor.sdk.scanstate

import com.jallelor.sdk.scanstate.GpaScannerImpl.GpaAction
import com.jallelor.sdk.scanstate.GpaScannerImpl.GpaEvent
import com.jallelor.sdk.scanstate.GpaScannerImpl.GpaState
import com.tinder.StateMachine

internal class NewFrameLambda(
    private val builder: StateMachine.GraphBuilder<GpaState, GpaEvent, GpaAction>.StateDefinitionBuilder<GpaState.IdleState>
) : (GpaState.IdleState, GpaEvent.NewFrame) -> StateMachine.Graph.State.TransitionTo<GpaState, GpaAction> {
    override fun invoke(
        from: GpaState.IdleState,
        event: GpaEvent.NewFrame
    ) =
        with(builder) { from.dontTransition(GpaAction.ProcessCannyFrame(event.frame)) }
}
