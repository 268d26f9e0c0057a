/*
 * Runs two switchMaps in a row. Each DocumentCaptured event starts an NFC flow with properties
 * chosen from the task. Each result of that flow either completes the task with its media ids,
 * showing progress while the request runs, or becomes Dismissed.
 */
package com.ixsafen.workflow.internal.ui.processor

import com.ixsafen.android.sdk.capture.document.DocumentConfigurationManager
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties
import com.ixsafen.workflow.internal.ui.model.UiEvent
import com.ixsafen.workflow.internal.ui.processor.DocumentUploadProcessor.ProcessorOutput
import com.ixsafen.workflow.internal.ui.processor.nfc.NfcFlowHelper
import com.ixsafen.workflow.internal.workflow.TaskCompleter
import com.ixsafen.workflow.internal.workflow.WorkflowTask
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import navigation.ProgressNavigation

/**
 * After document capture: the NFC step (chip read when the task asks for it and the document has
 * one) makes the document, then the task is completed with its media and Completed is emitted. A
 * failed document ends the step with Dismissed.
 */
internal class CaptureDocumentHelper @Inject constructor(
    private val documentConfigurationManager: DocumentConfigurationManager,
    private val nfcFlowHelper: NfcFlowHelper,
    private val navigator: Navigator,
    private val taskCompleter: TaskCompleter,
) {

    /**
     * A newer DocumentCaptured event cancels the NFC flow still running for the older one, and a
     * newer NFC result cancels a completion still in progress. Completed is emitted only after
     * completeWithUploads finishes, and an error from it passes through.
     */
    fun processCaptureResults(
        task: WorkflowTask.UploadDocumentTask,
        uiEvents: Observable<UiEvent>,
    ): Observable<ProcessorOutput> =
        uiEvents.filter { it is UiEvent.Action.DocumentCaptured }
            .cast(UiEvent.Action.DocumentCaptured::class.java)
            .switchMap { captured ->
                val nfcProperties = if (task.isNfcEnabled) {
                    // The chip key the capture screen read from the MRZ goes in with the document
                    // type and country.
                    documentConfigurationManager.nfcProperties(captured.documentType, captured.countryCode, captured.nfcKey)
                } else {
                    // When the task has not enabled NFC, the document is marked as not supporting
                    // it, whatever its chip.
                    NfcProperties(isNfcSupported = false, nfcKey = "")
                }
                // The same event stream goes to the NFC flow along with the captured media ids.
                nfcFlowHelper.startNfcFlow(uiEvents, captured.documentType, captured.countryCode, captured.mediaIds, nfcProperties)
            }
            .switchMap { result ->
                when (result) {
                    is NfcFlowHelper.FlowResult.MediaIdsResult -> taskCompleter.completeWithUploads(task, result.mediaIds)
                        .doOnSubscribe { ProgressNavigation.showProgress(navigator) }
                        .andThen(Observable.just<ProcessorOutput>(ProcessorOutput.Completed))
                    is NfcFlowHelper.FlowResult.ErrorResult -> Observable.just<ProcessorOutput>(ProcessorOutput.Dismissed)
                }
            }
}
