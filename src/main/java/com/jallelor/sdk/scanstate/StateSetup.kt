/*
 * Registers the ActiveState handlers: flash requests and new frames both leave the machine in
 * ActiveState and only produce a side effect, which the transition listener then carries out.
 */
package com.jallelor.sdk.scanstate

import com.tinder.StateMachine

internal object StateSetup {

    fun configureStates(
        state: StateMachine.GraphBuilder<GpaScannerImpl.GpaState, GpaScannerImpl.GpaEvent, GpaScannerImpl.GpaAction>.StateDefinitionBuilder<GpaScannerImpl.GpaState.ActiveState>
    ) {
        with(state) {
            // Each flash event becomes a SendFlashEvent action that wraps the whole event.
            on(
                StateMachine.Matcher.any(GpaScannerImpl.GpaEvent.FlashWithColorEvent::class.java)
            ) { event: GpaScannerImpl.GpaEvent.FlashWithColorEvent ->
                dontTransition(GpaScannerImpl.GpaAction.SendFlashEvent(event))
            }
            // Each new frame is passed on as a ProcessFlashingFrame action for the flashing-frame
            // work.
            on(
                StateMachine.Matcher.any(GpaScannerImpl.GpaEvent.NewFrame::class.java)
            ) { event: GpaScannerImpl.GpaEvent.NewFrame ->
                dontTransition(GpaScannerImpl.GpaAction.ProcessFlashingFrame(event.frame))
            }
        }
    }
}
