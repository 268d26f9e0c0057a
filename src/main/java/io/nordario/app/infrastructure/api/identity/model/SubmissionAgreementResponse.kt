/*
 * Models a submission agreement response: a required access token, an optional ID card and an
 * optional list of reusable documents. Moshi maps the snake_case JSON keys to these properties and
 * maps the card state's lowercase strings to enum constants. toModel turns the response into a
 * SubmissionAgreement.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.AccessToken
import io.nordario.app.domain.model.SubmissionAgreement

@JsonClass(generateAdapter = true)
data class SubmissionAgreementResponse(
    @Json(name = "submission_access_token") val submissionAccessToken: String,
    @Json(name = "nordario_id_card") val nordarioIdCard: NordarioIdCard?,
    @Json(name = "reusable_documents") val reusableDocuments: List<ReusableDocument>?,
) {

    /**
     * lastUpdatedOn stays an unparsed string, and PersonalInformation must be present whenever the
     * card itself is.
     */
    @JsonClass(generateAdapter = true)
    data class NordarioIdCard(
        @Json(name = "state") val state: NordarioIdCardState,
        @Json(name = "last_updated_on") val lastUpdatedOn: String,
        @Json(name = "personal_information") val PersonalInformation: PersonalInformation,
    ) {
        /**
         * Moshi matches these lowercase strings exactly, so an unlisted state makes the read fail
         * rather than become null.
         */
        enum class NordarioIdCardState {
            @Json(name = "temporary_issued")
            TEMPORARY_ISSUED,
            @Json(name = "issued")
            ISSUED,
            @Json(name = "expired")
            EXPIRED
        }
    }

    /**
     * Both fields may be null or absent, so a card can arrive without a name or birth.
     */
    @JsonClass(generateAdapter = true)
    data class PersonalInformation(
        @Json(name = "name") val name: String?,
        @Json(name = "birth") val birth: String?,
    )

    @JsonClass(generateAdapter = true)
    data class ReusableDocument(
        @Json(name = "id") val id: String,
        @Json(name = "label") val label: String,
    )

    /**
     * Only the access token reaches the domain model. nordarioIdCard and reusableDocuments are
     * dropped here.
     */
    fun toModel(): SubmissionAgreement {
        return SubmissionAgreement(
            AccessToken(submissionAccessToken),
        )
    }
}
