/*
 * Registers the Failing state's handlers on a state machine graph. The caller passes the
 * definition builder for Failing. Result, cancel and error events move to Stopped with an action
 * that reports them, while progress events keep the machine in Failing and still emit a progress
 * action.
 */
package com.jallelor.sdk.state

import com.jallelor.sdk.state.BiometricScannerUseCase.Event
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.CancelEvent
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.ErrorEvent
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.ProgressEvent
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.ResultEvent
import com.jallelor.sdk.state.BiometricScannerUseCase.Action
import com.jallelor.sdk.state.BiometricScannerUseCase.Action.AbortReportCancelledAction
import com.jallelor.sdk.state.BiometricScannerUseCase.Action.ProgressAction
import com.jallelor.sdk.state.BiometricScannerUseCase.Action.ReportErrorAction
import com.jallelor.sdk.state.BiometricScannerUseCase.Action.ReportResultAction
import com.jallelor.sdk.state.BiometricScannerUseCase.State
import com.jallelor.sdk.state.BiometricScannerUseCase.State.Stopped
import com.tinder.StateMachine

internal object TransitionConfigurator {
    /**
     * Takes the builder already scoped to State.Failing. It must run while that state's definition
     * is being built, and it only adds handlers for these four event types.
     */
    fun configure(state: StateMachine.GraphBuilder<State, Event, Action>.StateDefinitionBuilder<State.Failing>) {
        with(state) {
            // Each terminal handler moves to Stopped and attaches an action that carries the
            // event's payload: the result, the cancel initiator or the exception. Whoever handles
            // the transition's side effect then reports it.
            on<ResultEvent> { event ->
                transitionTo(Stopped, ReportResultAction(event.result))
            }
            on<CancelEvent> { event ->
                transitionTo(Stopped, AbortReportCancelledAction(event.initiator))
            }
            on<ErrorEvent> { event ->
                transitionTo(Stopped, ReportErrorAction(event.exception))
            }
            on<ProgressEvent> { event ->
                dontTransition(ProgressAction(event.progress))  // Still in Failing state
            }
        }
    }
}
