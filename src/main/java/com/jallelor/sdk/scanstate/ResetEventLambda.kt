/*
 * Decides whether a ResetEvent moves the machine from IdleState to ActiveState with a StopAction,
 * reading the scanner's debug output and canny result when the event is handled.
 */
package com.jallelor.sdk.scanstate

import com.jallelor.sdk.scanstate.GpaScannerImpl.GpaAction
import com.jallelor.sdk.scanstate.GpaScannerImpl.GpaEvent
import com.jallelor.sdk.scanstate.GpaScannerImpl.GpaState
import com.tinder.StateMachine

internal class ResetEventLambda(
    private val scanner: GpaScannerImpl,
    private val builder: StateMachine.GraphBuilder<GpaState, GpaEvent, GpaAction>.StateDefinitionBuilder<GpaState.IdleState>
) : (GpaState.IdleState, GpaEvent.ResetEvent) -> StateMachine.Graph.State.TransitionTo<GpaState, GpaAction> {
    // Leaves the idle state only once the frame is ready or the canny result is valid
    override fun invoke(
        from: GpaState.IdleState,
        @Suppress("UNUSED_PARAMETER") event: GpaEvent.ResetEvent
    ) = with(builder) {
        // The == true comparison makes a null cannyResult count as not valid; if neither check
        // passes, the event is absorbed with no action.
        if (scanner.debugOutput.isFrameReady() || scanner.cannyResult?.isValid() == true)
            from.transitionTo(
                GpaState.ActiveState,
                GpaAction.StopAction
            ) else from.dontTransition()
    }
}
