/*
 * Describes a verification submission as read from JSON, where only the requirements list is
 * mandatory, and turns it into a domain Agreement.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.Agreement
import io.nordario.app.domain.model.AgreementPurposeType

@JsonClass(generateAdapter = true)
data class VerificationSubmissionInformation(
    @Json(name = "id_for_app")
    val idForApp: String?,
    @Json(name = "context_id")
    val contextId: String?,
    @Json(name = "service_name")
    val serviceName: String?,
    @Json(name = "service_logo_image_url")
    val serviceLogoImageUrl: String?,
    @Json(name = "company_name")
    val companyName: String?,
    @Json(name = "purpose")
    val purpose: String?,
    @Json(name = "requirements")
    val requirements: List<String>
) {

    /**
     * Each null string becomes an empty string and requirements passes through unchanged, so no
     * text argument is null. The type is passed as given, null included.
     */
    fun toAgreement(type: AgreementPurposeType?) = Agreement(
        idForApp ?: "",
        contextId ?: "",
        serviceName ?: "",
        serviceLogoImageUrl ?: "",
        companyName ?: "",
        purpose ?: "",
        requirements,
        type
    )
}
