/*
 * Turns each valid state machine transition into work on the use case. The transition's side
 * effect picks which flows to emit on or which use case methods to call. Calls that need several
 * steps run them in a fixed order. Everything runs in a coroutine launched in the use case's
 * scope, so onTransition returns before any of it happens.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.model.OverlayEvent
import com.jallelor.sdk.scanner.FrameEvent
import com.jallelor.sdk.impl.helpers.simpleClassName
import com.jallelor.sdk.state.BiometricScannerUseCase
import com.jallelor.sdk.state.BiometricScannerUseCase.Action
import com.jallelor.sdk.state.BiometricScannerUseCase.Event
import com.jallelor.sdk.state.BiometricScannerUseCase.State
import com.tinder.StateMachine
import kotlinx.coroutines.launch

internal class StateTransitionHandler(
    private val builder: StateMachine.GraphBuilder<State, Event, Action>,
    private val useCase: BiometricScannerUseCase,
) {
    fun onTransition(transition: StateMachine.Transition<State, Event, Action>) {
        // Invalid transitions, where an event has no edge from the current state, carry no side
        // effect and are dropped here.
        if (transition !is StateMachine.Transition.Valid<State, Event, Action>) return
        val action: Action? = transition.sideEffect
        val builderName = builder.simpleClassName
        val eventName: String = transition.event.toString()
        val actionName: String = action.toString()

        // The launch makes the emits and calls asynchronous, because onTransition itself is not a
        // suspending function.
        useCase.launch {
            when (action) {
                null -> {} // no-op
                Action.StartUIAction ->
                    useCase.nexus.frameEvents.emit(FrameEvent.ShowUI)
                // Connected is published on currentState before the client start packet goes out
                // on frameEvents.
                Action.StopUIAction -> {
                    useCase.nexus.currentState.emit(JalleLorState.Connected)
                    useCase.nexus.frameEvents.emit(FrameEvent.Packet(useCase.clientStartPacket))
                }
                is Action.ReportResultAction -> useCase.processResult(action)
                // The triggering event is passed along; for example, a ClaimResponseEvent in
                // Processing arrives here.
                Action.ResetAction -> useCase.actionStartUI(transition.event)
                Action.ProcessAction -> useCase.nexus.overlayEvents.emit(OverlayEvent.Busy)
                is Action.ProgressAction -> useCase.emitProcessing(action)
                is Action.AbortUIAndReportCancelledAction -> {
                    // Order: abort UI, claim (the frames are complete), then report cancelled;
                    // AbortReportCancelledAction below skips only the UI step.
                    useCase.actionAbortUI()
                    useCase.reportResult()
                    useCase.emitCancelled(action.initiator)
                }
                is Action.AbortReportCancelledAction -> {
                    // This matches the previous branch without the UI abort: the result is claimed
                    // first, then the cancellation is reported.
                    useCase.reportResult()
                    useCase.emitCancelled(action.initiator)
                }
                is Action.AbortErrorAction -> {
                    useCase.emitError(action.exception)
                }
                is Action.AbortCancelledAction -> {
                    useCase.emitCancelled(action.initiator)
                }
                is Action.ReportFailureAction -> {
                    // On failure the UI is aborted, the exception is passed to reportResult, and
                    // then the error is emitted. ReportErrorAction below does the same two later
                    // steps without the UI abort.
                    useCase.actionAbortUI()
                    useCase.reportResult(action.exception)
                    useCase.emitError(action.exception)
                }
                is Action.ReportResultAndCloseAction -> {
                    useCase.actionReportResultAndCloseUI(action)
                }
                is Action.ReportErrorAction -> {
                    useCase.reportResult(action.exception)
                    useCase.emitError(action.exception)
                }
                is Action.ClaimAction -> useCase.reportResult()
            }
        }
    }
}
