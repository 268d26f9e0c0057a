/*
 * Drives a workflow run as two Rx chains over one state subject. In the first, the task state goes
 * to the poller, whose steps either finish the run or become an active task. In the second, each
 * interactive task goes to its processor together with the screens' events, and the processor's
 * first output puts the state back to idle. Capture screens are opened through startCapture and
 * answer through onCaptureResult, which turns their uploads into events for the waiting processor.
 * Every ending goes through end, which stops both chains before the last command is sent.
 */
package com.ixsafen.workflow.internal.ui

import android.app.Activity
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.android.sdk.capture.utils.plusAssign
import com.ixsafen.workflow.IxsafenWorkflow.WorkflowException
import com.ixsafen.workflow.internal.ui.model.CurrentTaskState
import com.ixsafen.workflow.internal.ui.model.NavigationCommand
import com.ixsafen.workflow.internal.ui.model.UiEvent
import com.ixsafen.workflow.internal.ui.model.WorkflowState
import com.ixsafen.workflow.internal.ui.model.currentInteractiveTask
import com.ixsafen.workflow.internal.ui.processor.BackstackEventsProcessor
import com.ixsafen.workflow.internal.ui.processor.DisplayFaceCaptureFlowProcessor
import com.ixsafen.workflow.internal.ui.processor.DisplayMotionFlowProcessor
import com.ixsafen.workflow.internal.ui.processor.DocumentUploadProcessor
import com.ixsafen.workflow.internal.ui.processor.DocumentUploadProcessor.ProcessorOutput
import com.ixsafen.workflow.internal.ui.processor.PoaFlowProcessor
import com.ixsafen.workflow.internal.ui.processor.RetryWorkflowProcessor
import com.ixsafen.workflow.internal.utils.WorkflowIntentLauncher.CaptureRequest
import com.ixsafen.workflow.internal.workflow.WorkflowPoller
import com.ixsafen.workflow.internal.workflow.WorkflowStep
import com.ixsafen.workflow.internal.workflow.WorkflowTask
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import navigation.ProgressNavigation
import retrofit2.HttpException
import serialization.JsonSerializer

/**
 * Runs a workflow: polls the run while no task is open, hands each interactive task to its processor
 * with the screens' events, polls again once the processor has completed it, and ends with
 * ActivityResult.Success when the run is complete. An unsupported task, a failed document, or a
 * server error ends it with ActivityResult.Error; the user leaving ends it with CancelCommand.
 */
internal class WorkflowViewModel(
    private val workflowPoller: WorkflowPoller,
    private val schedulersProvider: SchedulersProvider,
    private val navigator: Navigator,
    private val backstackEventsProcessor: BackstackEventsProcessor,
    private val displayFaceCaptureFlowProcessor: DisplayFaceCaptureFlowProcessor,
    private val displayMotionFlowProcessor: DisplayMotionFlowProcessor,
    private val documentUploadProcessor: DocumentUploadProcessor,
    private val retryWorkflowProcessor: RetryWorkflowProcessor,
    private val poaFlowProcessor: PoaFlowProcessor,
    private val jsonSerializer: JsonSerializer,
) {
    /**
     * Starts with IdleState, so the polling chain gets a state as soon as start subscribes. It is
     * serialized because several chains push to it.
     */
    private val state = BehaviorSubject.createDefault(WorkflowState()).toSerialized()
    /**
     * A PublishSubject keeps no history, so an event sent before a processor subscribes is lost,
     * not replayed.
     */
    private val uiEvents = PublishSubject.create<UiEvent>().toSerialized()
    /**
     * Commands sent while nothing observes navigationCommands are dropped.
     */
    private val commands = PublishSubject.create<NavigationCommand>().toSerialized()
    /**
     * Holds both chains of start, and its size is what stops start from subscribing twice.
     */
    private val disposables = CompositeDisposable()
    /**
     * The request handed out by startCapture and not yet answered.
     */
    private var pendingCapture: CaptureRequest? = null

    /** What the screen is to do: open document capture, or end the workflow with a result. */
    val navigationCommands: Observable<NavigationCommand> = commands

    fun start() {
        if (disposables.size() > 0) return
        ProgressNavigation.showProgress(navigator)
        // distinctUntilChanged keeps an equal task state from restarting the poll. switchMap drops
        // the previous state's poll when the state changes, so polling stops once onStep sets an
        // active task.
        disposables += state.map(WorkflowState::currentTaskState).distinctUntilChanged()
            .switchMap(workflowPoller::observe)
            .subscribe(::onStep, ::fail)
        // Processors get the screens' events off the main thread: completing a task is a request.
        val events = uiEvents.observeOn(schedulersProvider.io)
        // take(1) ends a task's processing at its first Unit, and the idle state set then reaches
        // the chain above. switchMap cancels an unfinished processor when another interactive task
        // arrives.
        disposables += state.currentInteractiveTask()
            .switchMap { task -> process(task, events).take(1) }
            .subscribe({ state.onNext(WorkflowState(CurrentTaskState.IdleState)) }, ::fail)
    }

    fun onEvent(event: UiEvent) = uiEvents.onNext(event)

    fun toolbarState(screen: Screen?) = backstackEventsProcessor.toolbarState(screen)

    fun onBackPressed(screen: Screen?) {
        // Ends the run only when the backstack processor returns a command.
        backstackEventsProcessor.onBackPressed(screen)?.let(::end)
    }

    /** The request as JSON for the capture screen; its result comes back through onCaptureResult. */
    fun startCapture(request: CaptureRequest): String {
        pendingCapture = request
        return jsonSerializer.serialize(request)
    }

    /** uploadIds null: the user left the capture screen, which cancels the workflow. nfcKey: the MRZ's chip access key, or "". */
    fun onCaptureResult(uploadIds: List<String>?, nfcKey: String) {
        // A result with no pending request, or a second result for the same request, is ignored.
        val request = pendingCapture ?: return
        pendingCapture = null
        when {
            // An empty list cancels like null, which lets the cases below call first().
            uploadIds.isNullOrEmpty() -> end(NavigationCommand.CancelCommand)
            // Any non-document capture counts as a face upload and passes on only its first id:
            // ids [a, b] give FaceCaptured(a).
            request.captureType != CaptureType.DOCUMENT -> onEvent(UiEvent.Action.FaceCaptured(uploadIds.first()))
            // A document request without a document type is a proof-of-address document. Otherwise
            // all ids and the key go on as DocumentCaptured, with the country string wrapped as a
            // CountryCode.
            request.documentType == null ->
                onEvent(UiEvent.Action.PoaAction(PoaHostFragment.PoaResult.OnDocumentSubmittedResult(uploadIds.first())))
            else -> onEvent(UiEvent.Action.DocumentCaptured(request.documentType, request.countryCode?.let(::CountryCode), uploadIds, nfcKey))
        }
    }

    fun clear() = disposables.dispose()

    /**
     * Every step other than CompleteStep, pending ones included, is stored as ActiveTask.
     */
    private fun onStep(step: WorkflowStep) = when (step) {
        is WorkflowStep.CompleteStep -> end(NavigationCommand.ActivityResult.Success(Activity.RESULT_OK))
        else -> state.onNext(WorkflowState(CurrentTaskState.ActiveTask(step)))
    }

    /** Emits Unit once the processor has completed the task on the server. */
    private fun process(task: WorkflowTask, events: Observable<UiEvent>): Observable<Unit> = when (task) {
        is WorkflowTask.UploadDocumentTask -> documentUploadProcessor.processDocumentUpload(task, events).concatMap { output ->
            when (output) {
                is ProcessorOutput.OpenDocumentCaptureActivity -> {
                    // The document processor asks for capture through a command, and returning
                    // empty keeps take(1) in start waiting for Completed.
                    commands.onNext(
                        NavigationCommand.NavigateToDocumentFlow(
                            output.documentType, output.countrySelection, output.docSide, output.documentFormat, output.nfcArguments,
                        ),
                    )
                    Observable.empty()
                }
                ProcessorOutput.Completed -> Observable.just(Unit)
                // Dismissed becomes an error, so fail ends the run with this WorkflowException
                // unchanged.
                ProcessorOutput.Dismissed -> Observable.error(WorkflowException("The document of task ${task.id} could not be made"))
            }
        }
        is WorkflowTask.UploadFacePhoto -> displayFaceCaptureFlowProcessor.processFacePhoto(task, events)
        is WorkflowTask.UploadFaceVideo -> displayFaceCaptureFlowProcessor.processFaceVideo(task, events)
        is WorkflowTask.UploadFaceMotion -> displayMotionFlowProcessor.processMotion(task, events)
        is WorkflowTask.ProofOfAddressTask -> poaFlowProcessor.processPoaTask(task, events)
        is WorkflowTask.RetryTask -> retryWorkflowProcessor.processRetry(task, events)
        is WorkflowTask.UnsupportedTask -> Observable.error(WorkflowException("Unsupported workflow task: ${task.taskName}", task.reason))
    }

    /**
     * A WorkflowException passes through as is. An HttpException is wrapped with its status, so a
     * 403 gives "refused the request (HTTP 403)". Anything else becomes "The workflow failed" with
     * the error as its cause.
     */
    private fun fail(error: Throwable) = end(
        NavigationCommand.ActivityResult.Error(
            error as? WorkflowException ?: WorkflowException(
                if (error is HttpException) "The workflow server refused the request (HTTP ${error.code()})" else "The workflow failed",
                error,
            ),
        ),
    )

    private fun end(command: NavigationCommand) {
        // Disposing first stops both chains, so the FinishedState below reaches neither of them
        // and no later step or processor output follows the command.
        disposables.dispose()
        state.onNext(WorkflowState(CurrentTaskState.FinishedState))
        commands.onNext(command)
    }
}
