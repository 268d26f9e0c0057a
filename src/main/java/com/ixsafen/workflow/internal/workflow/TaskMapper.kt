/*
 * Maps a run response to a WorkflowStep by its status, and its task to a WorkflowTask by
 * taskDefId, reading the task's settings from a Gson tree of its config. Any runtime error while
 * reading a task yields an UnsupportedTask that carries the error, instead of a failed Single.
 * Document types are kept only when the SDK's documents repository resolves them.
 */
package com.ixsafen.workflow.internal.workflow

import api.WorkflowRunResponse
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.IxsafenSupportedDocumentsRepository
import com.ixsafen.android.sdk.capture.ui.options.MotionCaptureVariantOptions
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.workflow.internal.ui.processor.FaceDetectionAvailabilityChecker
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Turns the server's run state into a step: a run awaiting input with a task is Interactive, a
 * processing run (or one awaiting input without a task) is pending, any other status is complete.
 * A task's config is read as a Gson tree; document types the SDK does not capture are left out.
 */
internal class TaskMapper @Inject constructor(
    private val supportedDocumentsRepository: IxsafenSupportedDocumentsRepository,
    private val faceDetectionAvailabilityChecker: FaceDetectionAvailabilityChecker,
    private val gson: Gson,
) {

    /**
     * The mapping runs on subscription, on the subscriber's thread; applicantId is used only by
     * the motion task.
     */
    fun mapToWorkflowStep(response: WorkflowRunResponse, applicantId: String): Single<WorkflowStep> =
        Single.fromCallable {
            // Only two statuses are named here; any other value, an unknown one included, maps to
            // CompleteStep.
            when (response.status) {
                // An awaiting run without a task is treated as pending, the same as a processing
                // run.
                STATUS_AWAITING_INPUT -> response.task?.let { WorkflowStep.Interactive(mapTask(it, applicantId)) }
                    ?: WorkflowStep.PendingStep
                STATUS_PROCESSING -> WorkflowStep.PendingStep
                else -> WorkflowStep.CompleteStep
            }
        }

    private fun mapTask(task: WorkflowRunResponse.Task, applicantId: String): WorkflowTask {
        return try {
            // The config is converted to a JSON tree so fields can be read by name below. A config
            // that does not become a JSON object throws here and is caught.
            val config = gson.toJsonTree(task.config.orEmpty()).asJsonObject
            // An unknown taskDefId becomes an UnsupportedTask with no cause.
            when (task.taskDefId) {
                "upload_document" -> WorkflowTask.UploadDocumentTask(
                    id = task.id,
                    isNfcEnabled = config.flag("nfc_enabled", false),
                    supportedDocs = supportedDocuments(config["supported_documents"]),
                )
                "upload_face_photo" -> WorkflowTask.UploadFacePhoto(task.id, config.flag("show_intro", true))
                "upload_face_video" -> WorkflowTask.UploadFaceVideo(
                    task.id,
                    config.flag("show_intro", true),
                    config.flag("show_video_confirmation", true),
                )
                "upload_face_motion" -> WorkflowTask.UploadFaceMotion(task.id, MotionCaptureVariantOptions(), applicantId)
                "proof_of_address" -> WorkflowTask.ProofOfAddressTask(task.id)
                "retry" -> WorkflowTask.RetryTask(
                    task.id,
                    WorkflowTask.RetryTask.Config(
                        title = config["title"].asString,
                        description = config["description"].asString,
                        buttonText = config["button_text"].asString,
                    ),
                )
                else -> WorkflowTask.UnsupportedTask(task.id, task.taskDefId)
            }
        } catch (e: RuntimeException) {
            // For example, a retry config missing button_text fails on asString and lands here, so
            // the task is reported as unsupported with that exception as its reason.
            WorkflowTask.UnsupportedTask(task.id, task.taskDefId, e)
        }
    }

    /**
     * A missing key gives the default: no show_intro means true, and no nfc_enabled means false.
     */
    private fun JsonObject.flag(name: String, default: Boolean) = get(name)?.asBoolean ?: default

    /** {"GB": ["PASSPORT", ...], ...} in the server's order; a country left with no type is dropped. */
    private fun supportedDocuments(value: JsonElement?): Map<CountryCode, List<DocumentType>> =
        (value?.asJsonObject?.entrySet() ?: emptySet()).associate { (country, types) ->
            CountryCode(country) to types.asJsonArray.mapNotNull { supportedDocumentsRepository.documentType(it.asString) }
        }.filterValues { it.isNotEmpty() }

    /**
     * Status values compared against response.status.
     */
    private companion object {
        const val STATUS_AWAITING_INPUT = "awaiting_input"
        const val STATUS_PROCESSING = "processing"
    }
}
