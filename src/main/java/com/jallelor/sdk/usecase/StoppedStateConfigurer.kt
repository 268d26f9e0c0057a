/*
 * Gives Stopped no handlers, so it is terminal. Any event sent there yields an invalid transition,
 * which StateTransitionHandler ignores.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.state.BiometricScannerUseCase.Action
import com.jallelor.sdk.state.BiometricScannerUseCase.Event
import com.jallelor.sdk.state.BiometricScannerUseCase.State
import com.tinder.StateMachine

internal object StoppedStateConfigurer {
    fun configure(state: StateMachine.GraphBuilder<State, Event, Action>.StateDefinitionBuilder<State.Stopped>) {
        // end of the line, no event path out
    }
}
