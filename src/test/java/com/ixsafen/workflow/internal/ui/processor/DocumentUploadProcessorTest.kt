/*
 * Drives the document-upload processor against a stub workflow server. The processor is wired from
 * real permission, capture, NFC and task-completion helpers, and UI events are pushed in through a
 * subject. Results are read from three places: the processor's output stream, the screens the
 * recording navigator collected, and the completions the stub received. One test covers a task
 * with a single country and document type, which leaves nothing to choose; the other covers a task
 * that offers a choice.
 */
package com.ixsafen.workflow.internal.ui.processor

import android.Manifest
import api.HttpWorkflowApi
import com.google.gson.Gson
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.common.permissions.RuntimePermissionsManager
import com.ixsafen.android.sdk.capture.common.preferences.SharedPreferencesDataSource
import com.ixsafen.android.sdk.capture.document.DocumentConfigurationManager
import com.ixsafen.android.sdk.capture.flow.NfcArguments
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.network.IxsafenApiService
import com.ixsafen.android.sdk.capture.ui.nfc.NfcDataRepositoryImpl
import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment.NfcHostResult
import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.android.sdk.workflow.internal.workflow.tasks.documentupload.WorkflowSupportedDocumentsStore
import com.ixsafen.api.client.IxsafenFetcher
import com.ixsafen.api.client.data.DocSide
import com.ixsafen.workflow.WorkflowConfig
import com.ixsafen.workflow.internal.ui.DocumentSelectionScreen
import com.ixsafen.workflow.internal.ui.NfcFlowScreen
import com.ixsafen.workflow.internal.ui.model.UiEvent
import com.ixsafen.workflow.internal.ui.processor.DocumentUploadProcessor.ProcessorOutput
import com.ixsafen.workflow.internal.ui.processor.nfc.NfcDocumentCreator
import com.ixsafen.workflow.internal.ui.processor.nfc.NfcFlowHelper
import com.ixsafen.workflow.internal.workflow.TaskCompleter
import com.ixsafen.workflow.internal.workflow.WorkflowTask
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.workflowserver.WorkflowServerStub

@RunWith(RobolectricTestRunner::class)
class DocumentUploadProcessorTest {

    private val server = WorkflowServerStub("tok")
    private val navigator = RecordingNavigator()
    private val events = PublishSubject.create<UiEvent>()
    /**
     * The store is shared with the processor so the test can check which documents it saved.
     */
    private val store = WorkflowSupportedDocumentsStore()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = server.close()

    /**
     * Builds a fresh processor on each call. All its network clients point at the stub with the
     * token "tok", and it shares the test's navigator and document store.
     */
    private fun processor(): DocumentUploadProcessor {
        val completer = TaskCompleter(HttpWorkflowApi(server.url(), "tok"), WorkflowConfig("run", "app"), SchedulersProvider())
        val documents = NfcDataRepositoryImpl(IxsafenApiService.create(IxsafenFetcher("tok", server.url()), Gson()))
        val nfc = NfcFlowHelper(navigator, NfcDocumentCreator(documents))
        return DocumentUploadProcessor(
            navigator,
            PermissionsFlowHelper(navigator, RuntimePermissionsManager(app, SharedPreferencesDataSource(app))),
            CaptureDocumentHelper(DocumentConfigurationManager(), nfc, navigator, completer),
            store,
        )
    }

    @Test
    fun singleDocumentGoesStraightToCaptureThenChipThenCompletion() {
        // The camera is granted first so the permissions helper lets the flow through without
        // showing a permissions screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        server.addTask("run", "d1", "upload_document", "{}")
        val front = server.addMedia("document_front", byteArrayOf(1))
        val gb = CountryCode("GB")
        // One country with one document type leaves nothing to choose. The second argument turns
        // chip reading on, which reaches the capture request as NfcArguments(true).
        val task = WorkflowTask.UploadDocumentTask("d1", true, mapOf(gb to listOf(DocumentType.PASSPORT)))

        // test() subscribes at once, and the capture request is already emitted before any event
        // is pushed.
        val outputs = processor().processDocumentUpload(task, events).test()
        outputs.assertValues(ProcessorOutput.OpenDocumentCaptureActivity(DocumentType.PASSPORT, DocSide.FRONT, gb, null, NfcArguments(true)))
        // The processor saves the task's supported documents into the store as it starts.
        assertEquals(task.supportedDocs, store.supportedDocuments)

        // A capture that carries a chip key sends the flow to the NFC screen, with the key passed
        // on unchanged inside NfcProperties.
        events.onNext(UiEvent.Action.DocumentCaptured(DocumentType.PASSPORT, gb, listOf(front), nfcKey = "L898902C<369080619406236"))
        assertEquals(NfcFlowScreen(DocumentType.PASSPORT, gb, NfcProperties(true, "L898902C<369080619406236")), navigator.screens.last())
        // Skipping the chip scan still completes the task, with only the captured front media as
        // the upload.
        events.onNext(UiEvent.Action.NfcResultReceived(NfcHostResult.NfcScanSkipped))

        // The stub records each completion as "taskId:body", and the body lists one upload_id per
        // media id.
        assertEquals(listOf("""d1:{"uploads":[{"upload_id":"$front"}]}"""), server.completions("run"))
        // Completed arrives as the second output, only after the stub has taken the completion.
        outputs.assertValueAt(1, ProcessorOutput.Completed)
    }

    @Test
    fun severalDocumentsAskTheUserFirst() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // false turns chip reading off, which shows up as NfcArguments(false) in the capture
        // request.
        val task = WorkflowTask.UploadDocumentTask(
            "d1", false, mapOf(CountryCode("FR") to listOf(DocumentType.PASSPORT, DocumentType.NATIONAL_IDENTITY_CARD)),
        )

        val outputs = processor().processDocumentUpload(task, events).test()
        // With two types offered, the processor shows the selection screen for the country and
        // emits nothing until the user picks one.
        assertEquals(listOf<Any>(DocumentSelectionScreen(CountryCode("FR"))), navigator.screens)
        outputs.assertNoValues()

        // The picked type goes to capture, not the first one listed, and capture starts at the
        // front side.
        events.onNext(UiEvent.UserAction.DocumentSelected(DocumentType.NATIONAL_IDENTITY_CARD, CountryCode("FR")))
        outputs.assertValues(
            ProcessorOutput.OpenDocumentCaptureActivity(DocumentType.NATIONAL_IDENTITY_CARD, DocSide.FRONT, CountryCode("FR"), null, NfcArguments(false)),
        )
    }
}
