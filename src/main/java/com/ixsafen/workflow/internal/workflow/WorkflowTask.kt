/*
 * Describes each kind of task a workflow can hand to the capture flow. Every variant exposes the
 * id that TaskCompleter sends when completing it, plus the options that variant needs.
 */
package com.ixsafen.workflow.internal.workflow

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.ui.options.MotionCaptureVariantOptions
import com.ixsafen.android.sdk.capture.utils.CountryCode

sealed interface WorkflowTask {
    val id: String

    /**
     * supportedDocs maps each country code to a list of document types.
     */
    data class UploadDocumentTask(
        override val id: String,
        val isNfcEnabled: Boolean,
        val supportedDocs: Map<CountryCode, List<DocumentType>>,
    ) : WorkflowTask

    data class UploadFacePhoto(
        override val id: String,
        val showIntro: Boolean,
    ) : WorkflowTask

    data class UploadFaceVideo(
        override val id: String,
        val showIntro: Boolean,
        val showVideoConfirmation: Boolean,
    ) : WorkflowTask

    data class UploadFaceMotion(
        override val id: String,
        val options: MotionCaptureVariantOptions,
        val applicantId: String,
    ) : WorkflowTask

    data class ProofOfAddressTask(
        override val id: String,
    ) : WorkflowTask

    data class RetryTask(
        override val id: String,
        val config: Config,
    ) : WorkflowTask {

        data class Config(
            val title: String,
            val description: String,
            val buttonText: String,
        )
    }

    /**
     * Defaults let this be built from a task name alone; reason can carry a Throwable when one is
     * supplied.
     */
    data class UnsupportedTask(
        override val id: String = "",
        val taskName: String,
        val reason: Throwable? = null,
    ) : WorkflowTask
}
