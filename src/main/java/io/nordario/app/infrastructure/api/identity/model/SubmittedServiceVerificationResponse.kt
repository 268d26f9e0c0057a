/*
 * Holds the identity API's submitted-service-verification response as Moshi reads it, and turns it
 * into the domain `SubmittedServiceVerification` through a chain of `toModel` calls. The top-level
 * `toModel` converts the result and maps each history element; each element converts its type and
 * detail, and each detail converts its submission entries. Each wire enum has a `toModel` whose
 * exhaustive `when` pairs every constant with the domain constant of the same name. A null
 * `result` becomes the domain `Confirming` value, which has no wire counterpart here.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.SubmittedServiceVerification
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class SubmittedServiceVerificationResponse(
    val result: ConfirmationResult?,
    @Json(name = "submitted_on")
    val submittedOn: LocalDate,
    val histories: List<HistoryElement>,
) {

    /**
     * Only `approved` and `denied` are recognised on the wire. A null or absent `result` arrives
     * as null, and the top-level `toModel` turns it into `Confirming`.
     */
    enum class ConfirmationResult {

        @Json(name = "approved")
        Approved,

        @Json(name = "denied")
        Denied;

        fun toModel(): SubmittedServiceVerification.ConfirmationResult = when (this) {
            Approved -> SubmittedServiceVerification.ConfirmationResult.Approved
            Denied -> SubmittedServiceVerification.ConfirmationResult.Denied
        }
    }

    /**
     * One history entry: what happened, its detail and its timestamp. `createdAt` is passed to the
     * domain model unchanged.
     */
    @JsonClass(generateAdapter = true)
    data class HistoryElement(
        val type: HistoryType,
        val detail: Detail,
        @Json(name = "created_at")
        val createdAt: LocalDateTime,
    ) {

        /**
         * Every field is nullable, so Moshi accepts a detail object that omits any of them.
         */
        @JsonClass(generateAdapter = true)
        data class Detail(
            val purpose: String?,
            @Json(name = "submission_information")
            val submissionInformations: List<SubmissionInformation>?,
            @Json(name = "nordario_id_card_used")
            val nordarioIdCardUsed: Boolean?,
            val reasons: List<String>?,
        ) {

            @JsonClass(generateAdapter = true)
            data class SubmissionInformation(
                val type: Type,
                val label: String,
            ) {

                fun toModel(): SubmittedServiceVerification.HistoryElement.Detail.SubmissionInformation {
                    return SubmittedServiceVerification.HistoryElement.Detail.SubmissionInformation(
                        type.toModel(), label
                    )
                }

                enum class Type {

                    @Json(name = "id_document")
                    IdDocument,

                    @Json(name = "selfie")
                    Selfie,

                    @Json(name = "nordario_id_card")
                    NordarioIdCard;

                    fun toModel(): SubmittedServiceVerification.HistoryElement.Detail.SubmissionInformation.Type =
                        when (this) {
                            IdDocument -> SubmittedServiceVerification.HistoryElement.Detail.SubmissionInformation.Type.IdDocument
                            Selfie -> SubmittedServiceVerification.HistoryElement.Detail.SubmissionInformation.Type.Selfie
                            NordarioIdCard -> SubmittedServiceVerification.HistoryElement.Detail.SubmissionInformation.Type.NordarioIdCard
                        }

                }
            }

            /**
             * Null or absent lists become empty lists, so the domain model never gets a null list.
             * purpose and nordarioIdCardUsed stay nullable.
             */
            fun toModel(): SubmittedServiceVerification.HistoryElement.Detail {
                return SubmittedServiceVerification.HistoryElement.Detail(
                    purpose,
                    submissionInformations?.map { it.toModel() } ?: emptyList(),
                    nordarioIdCardUsed,
                    reasons ?: emptyList(),
                )
            }
        }

        fun toModel(): SubmittedServiceVerification.HistoryElement {
            return SubmittedServiceVerification.HistoryElement(
                type.toModel(),
                detail.toModel(),
                createdAt,
            )
        }

        /**
         * Wire names for history entries. Adding a constant here also needs a branch in `toModel`,
         * because the `when` must stay exhaustive to compile.
         */
        enum class HistoryType {
            @Json(name = "agreed")
            Agreed,

            @Json(name = "document_submitted")
            DocumentSubmitted,

            @Json(name = "approved")
            Approved,

            @Json(name = "denied")
            Denied;

            fun toModel(): SubmittedServiceVerification.HistoryElement.HistoryType = when (this) {
                Agreed -> SubmittedServiceVerification.HistoryElement.HistoryType.Agreed
                DocumentSubmitted -> SubmittedServiceVerification.HistoryElement.HistoryType.DocumentSubmitted
                Approved -> SubmittedServiceVerification.HistoryElement.HistoryType.Approved
                Denied -> SubmittedServiceVerification.HistoryElement.HistoryType.Denied
            }

        }

    }

    /**
     * Example: `result` null gives `Confirming`, and `"denied"` gives `Denied`. `submittedOn`
     * passes through as is, and `histories` keeps its server order.
     */
    fun toModel(): SubmittedServiceVerification {
        return SubmittedServiceVerification(
            result?.toModel() ?: SubmittedServiceVerification.ConfirmationResult.Confirming,
            submittedOn,
            histories.map { it.toModel() },
        )
    }
}
