/*
 * Runs a document-upload workflow task. On subscription it saves the task's supported documents.
 * It then picks a document, either directly or through the selection screen. The permission flow
 * runs for the front side of that document, and its result becomes an instruction to open document
 * capture. The capture results that CaptureDocumentHelper reports are merged into the same output
 * stream from the start.
 */
package com.ixsafen.workflow.internal.ui.processor

import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.flow.NfcArguments
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.android.sdk.workflow.internal.workflow.tasks.documentupload.WorkflowSupportedDocumentsStore
import com.ixsafen.api.client.data.DocSide
import javax.inject.Inject
import com.ixsafen.workflow.internal.ui.DocumentSelectionScreen
import com.ixsafen.workflow.internal.ui.model.UiEvent
import com.ixsafen.workflow.internal.ui.model.UiEvent.UserAction.DocumentSelected
import com.ixsafen.workflow.internal.workflow.WorkflowTask
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

internal class DocumentUploadProcessor @Inject constructor(private val navigator: Navigator,
                                    private val permissionsFlowHelper: PermissionsFlowHelper,
                                    private val captureDocumentHelper: CaptureDocumentHelper,
                                    private val workflowSupportedDocumentsStore: WorkflowSupportedDocumentsStore) {

    /**
     * Steps run in order when subscribed: store, then selection, then permissions. switchMap drops
     * any permission flow still running when a newer DocumentSelected arrives, so only the latest
     * choice opens capture. The merged capture-result stream is subscribed at once, alongside
     * selection, not after it.
     */
    fun processDocumentUpload(
        documentUploadTask: WorkflowTask.UploadDocumentTask,
        uiEventObservable: Observable<UiEvent>
    ): Observable<ProcessorOutput> = Completable.fromAction { storeSupportedDocuments(documentUploadTask) }
        .andThen(
            selectDocumentFlow(
                documentUploadTask.supportedDocs,
                uiEventObservable.filter { it is UiEvent }.cast(UiEvent::class.java)
            )
        )
        .switchMap<ProcessorOutput> { documentSelected ->
            createDocumentFlow(uiEventObservable,
                               CaptureStepDataBundle(
                                   captureType = CaptureType.DOCUMENT,
                                   documentType = documentSelected.documentType,
                                   countryCode = documentSelected.countryCode,
                                   docSide = DocSide.FRONT),
                               documentUploadTask)
        }
        .mergeWith(captureDocumentHelper.processCaptureResults(documentUploadTask, uiEventObservable))

    /**
     * This runs inside Completable.fromAction, so the documents are saved before any selection
     * logic is subscribed.
     */
    private fun storeSupportedDocuments(documentUploadTask: WorkflowTask.UploadDocumentTask) =
        workflowSupportedDocumentsStore.saveSupportedDocuments(documentUploadTask.supportedDocs)

    /**
     * The permission helper decides when and whether to emit. Each bundle it emits becomes one
     * OpenDocumentCaptureActivity output for this task.
     */
    private fun createDocumentFlow(
        uiEventObservable: Observable<UiEvent>,
        captureStepDataBundle: CaptureStepDataBundle,
        uploadDocument: WorkflowTask.UploadDocumentTask
    ): Observable<ProcessorOutput.OpenDocumentCaptureActivity> =
        permissionsFlowHelper.process(uiEventObservable, captureStepDataBundle)
            .map { buildOpenDocumentCapture(uploadDocument, it) }

    /**
     * requireNotNull throws IllegalArgumentException, which errors the stream, if the returned
     * bundle lacks a document type or side. The bundle built in processDocumentUpload sets both,
     * with the side set to FRONT.
     */
    private fun buildOpenDocumentCapture(
        uploadDocument: WorkflowTask.UploadDocumentTask,
        bundle: CaptureStepDataBundle
    ): ProcessorOutput.OpenDocumentCaptureActivity = ProcessorOutput.OpenDocumentCaptureActivity(
        documentType = requireNotNull(bundle.documentType),
        docSide = requireNotNull(bundle.docSide),
        countrySelection = bundle.countryCode,
        documentFormat = bundle.documentFormat,
        nfcArguments = NfcArguments(uploadDocument.isNfcEnabled)
    )

    /**
     * An empty map does not match the first case. It falls to the selection screen with a null
     * country, because singleOrNull returns null for zero keys.
     */
    private fun selectDocumentFlow(
        supportedDocs: Map<CountryCode, List<DocumentType>>,
        uiEventObservable: Observable<UiEvent>
    ): Observable<DocumentSelected> = when {
        // A single document of a single country needs no selection screen
        supportedDocs.size == 1 && supportedDocs.values.first().size == 1 -> {
            // For example, one country mapped to a single-item list emits that document with that
            // country immediately and then completes.
            Observable.just(DocumentSelected(supportedDocs.values.first().first(), supportedDocs.keys.first()))
        }
        else -> {
            // With exactly one country the screen is given that country, and with several it gets
            // null. Navigation happens when subscribed, and only then are DocumentSelected events
            // listened for.
            Completable.fromAction { navigateToDocumentSelection(supportedDocs.keys.singleOrNull()) }
                .andThen(uiEventObservable.filter { it is DocumentSelected }.cast(DocumentSelected::class.java))
        }
    }

    private fun navigateToDocumentSelection(countryCode: CountryCode?) =
        navigator.navigateTo(DocumentSelectionScreen(countryCode))

    /**
     * These are the outputs the upload flow produces for its caller to act on.
     */
    sealed class ProcessorOutput {
        object Dismissed : ProcessorOutput()

        /** The task was completed with the document (emitted by CaptureDocumentHelper). */
        object Completed : ProcessorOutput()

        // nfcArguments carries the task's isNfcEnabled flag. countrySelection and documentFormat
        // may be null when the bundle does not set them.
        data class OpenDocumentCaptureActivity(
            val documentType: DocumentType,
            val docSide: DocSide,
            val countrySelection: CountryCode?,
            val documentFormat: DocumentFormat?,
            val nfcArguments: NfcArguments
        ) : ProcessorOutput()
    }
}
