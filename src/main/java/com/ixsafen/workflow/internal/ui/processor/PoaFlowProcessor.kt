/*
 * Runs a proof-of-address workflow task. On subscription it opens the PoA screen, then listens to
 * UI events for submitted-document results and extracts each document ID. Each ID is handed to
 * TaskCompleter to upload and complete the task. An upload-started navigator action fires as that
 * upload is subscribed, and Unit is emitted once it finishes. Because of switchMap, a newer
 * submission cancels any completion still running for an earlier one.
 */
package com.ixsafen.workflow.internal.ui.processor

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment
import javax.inject.Inject
import com.ixsafen.workflow.internal.ui.PoaScreen
import com.ixsafen.workflow.internal.ui.model.UiEvent
import com.ixsafen.workflow.internal.workflow.TaskCompleter
import com.ixsafen.workflow.internal.workflow.WorkflowTask
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Predicate
import navigation.NavigatorActions

internal class PoaFlowProcessor @Inject constructor(
    private val navigator: Navigator,
    private val completionUseCase: TaskCompleter,
) {

    /**
     * Filtering happens in two stages: first only PoaAction events, then only the
     * OnDocumentSubmittedResult among their results. Other PoA results are dropped. There is no
     * take(1), so the stream stays open for further submissions.
     */
    private fun openPoaScreenAndWaitForDocumentIdSubmission(
        uiEvents: Observable<UiEvent>,
    ): Observable<String> = Completable.fromAction { navigateToPoaScreen() }
        .andThen(
            uiEvents
                .filter(PoaSubmissionEventFilter).cast(UiEvent.Action.PoaAction::class.java)
                .map { it.poaResult }
                .filter(PoaDocumentResultFilter).cast(PoaHostFragment.PoaResult.OnDocumentSubmittedResult::class.java)
        )
        .map { it.extractDocumentId() }

    private fun navigateToPoaScreen() {
        navigator.navigateTo(PoaScreen())
    }

    private fun PoaHostFragment.PoaResult.OnDocumentSubmittedResult.extractDocumentId() = documentId

    private object PoaSubmissionEventFilter : Predicate<Any> {
        override fun test(o: Any) = o is UiEvent.Action.PoaAction
    }

    private object PoaDocumentResultFilter : Predicate<Any> {
        override fun test(o: Any) = o is PoaHostFragment.PoaResult.OnDocumentSubmittedResult
    }

    /**
     * Turns the completion Completable into one Unit emitted after it succeeds. On failure the
     * error propagates and no Unit is emitted. The upload-started action is sent on subscription,
     * before the upload work begins.
     */
    private fun completeWithDocumentId(
        poaTask: WorkflowTask.ProofOfAddressTask,
        documentId: String,
    ): ObservableSource<Unit> = completionUseCase
        .completeWithUpload(poaTask, documentId)
        .doOnSubscribe { onDocumentSubmitSubscribed(it) }
        .andThen(Observable.just(Unit))

    private fun onDocumentSubmitSubscribed(disposable: Disposable) {
        NavigatorActions.onUploadStarted(navigator)
    }

    /**
     * switchMap disposes the previous completion when a new document ID arrives, so only the
     * latest submission can emit.
     */
    fun processPoaTask(
        poaTask: WorkflowTask.ProofOfAddressTask,
        uiEventObservable: Observable<UiEvent>,
    ): Observable<Unit> = openPoaScreenAndWaitForDocumentIdSubmission(uiEventObservable)
        .switchMap { documentId -> completeWithDocumentId(poaTask, documentId) }
}
