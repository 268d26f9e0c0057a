/*
 * Holds the agreement information response as Moshi-mapped data classes: the requesting
 * application, the list of claim strings and a summary of the user's id card, with @Json names
 * mapping the snake_case keys. StateEntity turns the card state into the domain IssueState.
 */
package io.nordario.app.infrastructure.api.oidc.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.IssueState
import org.threeten.bp.LocalDate

@JsonClass(generateAdapter = true)
data class OidcAgreementResponseEntity(
    @Json(name = "oidc_application")
    val oidcApplication: OidcApplication,
    @Json(name = "claims")
    val claims: List<String>,
    @Json(name = "nordario_id_card")
    val nordarioIdCard: NordarioIdCard,
) {
    @JsonClass(generateAdapter = true)
    data class OidcApplication(
        @Json(name = "logo_uri")
        val logoUri: String?,
        @Json(name = "name")
        val name: String,
        @Json(name = "description")
        val description: String,
    )

    @JsonClass(generateAdapter = true)
    data class NordarioIdCard(
        val state: StateEntity,
        @Json(name = "personal_information")
        val personalInformation: PersonalInformationEntity,
        @Json(name = "last_updated_on")
        val lastUpdateOn: LocalDate,
    ) {
        @JsonClass(generateAdapter = true)
        data class PersonalInformationEntity(
            val name: String,
            val birth: LocalDate,
        )

        /**
         * Moshi's default enum adapter rejects any string other than these three, so an unknown
         * state fails the whole parse.
         */
        enum class StateEntity {
            @Json(name = "temporary_issued")
            TemporaryIssued,

            @Json(name = "issued")
            Issued,

            @Json(name = "expired")
            Expired;

            /**
             * The when has no else branch, so adding a constant without a mapping fails to
             * compile.
             */
            fun toModel(): IssueState {
                return when (this) {
                    TemporaryIssued -> IssueState.TemporaryIssued
                    Issued -> IssueState.Issued
                    Expired -> IssueState.Expired
                }
            }
        }
    }
}
