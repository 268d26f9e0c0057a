/*
 * Registers the IdleState event handlers on a state definition builder and is passed where a
 * builder lambda is expected, with invoke delegating to configure.
 */
package com.jallelor.sdk.scanstate

import com.jallelor.sdk.scanstate.GpaScannerImpl.GpaAction
import com.jallelor.sdk.scanstate.GpaScannerImpl.GpaEvent
import com.jallelor.sdk.scanstate.GpaScannerImpl.GpaState
import com.tinder.StateMachine

internal class StateConfigLambda(
    private val scanner: GpaScannerImpl
) : (StateMachine.GraphBuilder<GpaState, GpaEvent, GpaAction>.StateDefinitionBuilder<GpaState.IdleState>) -> Unit {
    fun configure(
        state: StateMachine.GraphBuilder<GpaState, GpaEvent, GpaAction>.StateDefinitionBuilder<GpaState.IdleState>
    ) {
        with(state) {
            // Each handler receives this same builder, which it needs to call transitionTo and
            // dontTransition.
            on<GpaEvent.CannyUiUpdate>(ForwardEventLambda(this))
            on<GpaEvent.NewFrame>(NewFrameLambda(this))
            on<GpaEvent.ResetEvent>(ResetEventLambda(scanner, this))
        }
    }

    override fun invoke(
        state: StateMachine.GraphBuilder<GpaState, GpaEvent, GpaAction>.StateDefinitionBuilder<GpaState.IdleState>
    ) = configure(state)
}
