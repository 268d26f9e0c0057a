/*
 * Request body listing the plans to start a submission with. plans is required, while each
 * PlanEntity needs only id and leaves the source plan id and excluded document types null when
 * absent.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SdkStartSubmissionRequestParameter(
    @Json(name = "plans")
    val plans: List<PlanEntity>,
) {
    @JsonClass(generateAdapter = true)
    data class PlanEntity(
        @Json(name = "id")
        val id: String,
        @Json(name = "document_source_plan_id")
        val documentSourcePlanId: String? = null,
        @Json(name = "excludeIdDocumentTypes")
        val excludeIdDocumentTypes: List<VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType>? = null,
    )
}
