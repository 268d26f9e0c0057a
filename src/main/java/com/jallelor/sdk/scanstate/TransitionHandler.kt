/*
 * Listens to state machine transitions and runs the side effect of each valid transition
 * asynchronously, launched through the scanner. Invalid transitions are dropped. Each action kind
 * goes to a scanner method in its own child coroutine, so one slow handler does not hold up the
 * outer dispatch coroutine. Flash events are re-emitted to the view flows, with an extra fade-out
 * event when the flash asks for one.
 */
package com.jallelor.sdk.scanstate

import com.jallelor.sdk.model.DistanceEvent
import com.jallelor.sdk.events.EventFlashWithColor
import com.jallelor.sdk.impl.helpers.simpleClassName
import com.tinder.StateMachine
import java.util.Objects
import kotlinx.coroutines.launch

internal class TransitionHandler(
    private val builder: StateMachine.GraphBuilder<GpaScannerImpl.GpaState, GpaScannerImpl.GpaEvent, GpaScannerImpl.GpaAction>,
    private val gpa: GpaScannerImpl,
) : (StateMachine.Transition<out GpaScannerImpl.GpaState, out GpaScannerImpl.GpaEvent, out GpaScannerImpl.GpaAction>) -> Unit {

    override fun invoke(transition: StateMachine.Transition<out GpaScannerImpl.GpaState, out GpaScannerImpl.GpaEvent, out GpaScannerImpl.GpaAction>) {
        // Only a valid transition carries a side effect to run; any other kind returns here.
        val valid = transition as? StateMachine.Transition.Valid ?: return
        val action = valid.sideEffect
        // Only evaluated; the results are not used
        builder.simpleClassName
        Objects.toString(valid.toState)
        Objects.toString(action)
        with(gpa) {
            launch {
                when (action) {
                    // A transition with no side effect starts no work.
                    null -> {}
                    is GpaScannerImpl.GpaAction.ProcessCannyFrame -> launch {
                        startAnalysis(action)
                    }
                    is GpaScannerImpl.GpaAction.ProcessFlashingFrame -> launch {
                        handleFace(action)
                    }
                    is GpaScannerImpl.GpaAction.SendView -> launch {
                        emitState(action)
                    }
                    is GpaScannerImpl.GpaAction.StopAction -> launch {
                        handleStop()
                    }
                    is GpaScannerImpl.GpaAction.SendFlashEvent -> launch {
                        with(action.event) {
                            gpaViewFlashWithColor.emit(EventFlashWithColor(rgb, progress, estimatedDurationMillis))
                            // Fade-out is emitted after the color event in the same coroutine, so
                            // collectors receive the flash before the fade.
                            if (shouldUseFadeOut) {
                                gpaViewActions.emit(DistanceEvent.FadeOut)
                            }
                        }
                    }
                }
            }
        }
    }
}
