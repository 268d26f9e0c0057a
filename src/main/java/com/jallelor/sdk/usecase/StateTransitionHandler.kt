package com.jallelor.sdk.usecase

import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.frame.FrameEvent
import com.jallelor.sdk.helpers.simpleClassName
import com.jallelor.sdk.usecase.BiometricScannerUseCase.Action
import com.jallelor.sdk.usecase.BiometricScannerUseCase.Event
import com.jallelor.sdk.usecase.BiometricScannerUseCase.State
import com.tinder.StateMachine
import kotlinx.coroutines.launch

internal class StateTransitionHandler(
    private val builder: StateMachine.GraphBuilder<State, Event, Action>,
    private val useCase: BiometricScannerUseCase,
) {
    fun onTransition(transition: StateMachine.Transition<State, Event, Action>) {
        // An invalid transition comes from an event the current state has no handler for; it
        // carries no side effect and is dropped.
        if (transition !is StateMachine.Transition.Valid<State, Event, Action>) return
        val action: Action? = transition.sideEffect
        val builderName = builder.simpleClassName
        val eventName: String = transition.event.toString()
        val actionName: String = action.toString()

        // Actions run in a coroutine on useCase, so the state has already changed when they run
        // and onTransition returns first.
        useCase.launch {
            when (action) {
                null -> {} // no-op
                Action.StartUIAction ->
                    useCase.session.frameEvents.emit(FrameEvent.ShowUI)
                // Connected is emitted before the Packet frame event that carries packetSender.
                Action.StopUIAction -> {
                    useCase.session.currentState.emit(JalleLorState.Connected)
                    useCase.session.frameEvents.emit(FrameEvent.Packet(useCase.packetSender))
                }
                Action.ReportResultAction -> useCase.resultReporter.report()
                Action.ResetAction -> useCase.runActionStartUI(transition.event)
                Action.ProcessAction -> useCase.runActionCloseUI()
                is Action.ProgressAction -> useCase.runEmitProcessing(action)
                is Action.AbortUIAndReportCancelledAction -> {
                    // Order: abort UI, default abort, then report cancelled;
                    // AbortReportCancelledAction below skips only the UI step.
                    useCase.runActionAbortUI()
                    useCase.runAbortDefault()
                    useCase.runEmitCancelled(action.initiator)
                }
                is Action.AbortReportCancelledAction -> {
                    useCase.runAbortDefault()
                    useCase.runEmitCancelled(action.initiator)
                }
                is Action.AbortErrorAction -> {
                    useCase.runEmitError(action.exception)
                }
                is Action.AbortCancelledAction -> {
                    useCase.runEmitCancelled(action.initiator)
                }
                is Action.ReportFailureAction -> {
                    // Order: abort UI, report the failure as the result, then emit the error;
                    // ReportErrorAction skips the UI step.
                    useCase.runActionAbortUI()
                    useCase.runReportResult(action.exception)
                    useCase.runEmitError(action.exception)
                }
                is Action.ReportResultAndCloseAction -> {
                    useCase.runActionReportResultAndCloseUI(action)
                }
                is Action.ReportErrorAction -> {
                    useCase.runReportResult(action.exception)
                    useCase.runEmitError(action.exception)
                }
                is Action.ClaimAction -> useCase.runActionClaim(action)
            }
        }
    }
}
