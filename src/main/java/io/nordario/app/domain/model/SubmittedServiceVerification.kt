/*
 * Models the outcome of a submitted service verification: a result, a date-only submission day and
 * a list of history entries, each pairing a type and a detail record with a date and time.
 */
package io.nordario.app.domain.model

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

data class SubmittedServiceVerification(
        val result: ConfirmationResult,
        val submittedOn: LocalDate,
        val histories: List<HistoryElement>
) {
    /**
     * Approved and Denied also appear in HistoryType, but only this enum has Confirming.
     */
    enum class ConfirmationResult {
        Approved,
        Denied,
        Confirming
    }

    data class HistoryElement(
            val type: HistoryType,
            val detail: Detail,
            val createdAt: LocalDateTime
    ) {
        /**
         * purpose and nordarioIdCardUsed may be null, while both lists are non-null and can only
         * be empty.
         */
        data class Detail(
                val purpose: String?,
                val submissionInformation: List<SubmissionInformation>,
                val nordarioIdCardUsed: Boolean?,
                val reasons: List<String>
        ) {
            data class SubmissionInformation(
                    val type: Type,
                    val label: String
            ) {
                /**
                 * Each id is a snake_case string that differs from the constant's name, so text
                 * matching must use id, not name.
                 */
                enum class Type(val id: String) {
                    IdDocument("id_document"),
                    Selfie("selfie"),
                    NordarioIdCard("nordario_id_card")
                }
            }
        }

        enum class HistoryType {
            Agreed,
            DocumentSubmitted,
            Approved,
            Denied
        }
    }
}
