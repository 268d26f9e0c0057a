package com.ixsafen.workflow.internal.workflow

import api.WorkflowRunResponse
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.ui.options.MotionCaptureVariantOptions
import com.ixsafen.android.sdk.capture.utils.CountryCode
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Turns the server's run state into a step: a run awaiting input with a task is Interactive, a
 * processing run (or one awaiting input without a task) is pending, any other status is complete.
 */
internal class TaskMapper @Inject constructor() {

    fun mapToWorkflowStep(response: WorkflowRunResponse, applicantId: String): Single<WorkflowStep> =
        Single.fromCallable {
            when (response.status) {
                STATUS_AWAITING_INPUT -> response.task?.let { WorkflowStep.Interactive(mapTask(it, applicantId)) }
                    ?: WorkflowStep.PendingStep
                STATUS_PROCESSING -> WorkflowStep.PendingStep
                else -> WorkflowStep.CompleteStep
            }
        }

    private fun mapTask(task: WorkflowRunResponse.Task, applicantId: String): WorkflowTask {
        val config = task.config.orEmpty()
        return try {
            when (task.taskDefId) {
                "upload_document" -> WorkflowTask.UploadDocumentTask(
                    id = task.id,
                    isNfcEnabled = config["nfc_enabled"] == true,
                    supportedDocs = supportedDocuments(config["supported_documents"]),
                )
                "upload_face_photo" -> WorkflowTask.UploadFacePhoto(task.id, config["show_intro"] != false)
                "upload_face_video" -> WorkflowTask.UploadFaceVideo(
                    task.id,
                    config["show_intro"] != false,
                    config["show_video_confirmation"] != false,
                )
                "upload_face_motion" -> WorkflowTask.UploadFaceMotion(task.id, MotionCaptureVariantOptions(), applicantId)
                "proof_of_address" -> WorkflowTask.ProofOfAddressTask(task.id)
                "retry" -> WorkflowTask.RetryTask(
                    task.id,
                    WorkflowTask.RetryTask.Config(
                        title = config["title"] as String,
                        description = config["description"] as String,
                        buttonText = config["button_text"] as String,
                    ),
                )
                else -> WorkflowTask.UnsupportedTask(task.id, task.taskDefId)
            }
        } catch (e: RuntimeException) {
            WorkflowTask.UnsupportedTask(task.id, task.taskDefId, e)
        }
    }

    /** {"GB": ["PASSPORT", ...], ...} in the server's order. */
    private fun supportedDocuments(value: Any?): Map<CountryCode, List<DocumentType>> =
        (value as? Map<*, *>).orEmpty().entries.associate { (country, types) ->
            CountryCode(country as String) to (types as List<*>).map { DocumentType.valueOf(it as String) }
        }

    private companion object {
        const val STATUS_AWAITING_INPUT = "awaiting_input"
        const val STATUS_PROCESSING = "processing"
    }
}
