/*
 * Turns a passport number and two raw date strings into a serializable record whose dates may be
 * null. factory passes each string and a reference date to a converter that prepends a century and
 * parses the result as yyyyMMdd. A date containing the filler '<' or failing to parse becomes null
 * instead of throwing.
 */
package io.nordario.app.domain.model

import io.nordario.app.domain.extension.toLocalDate
import java.io.Serializable
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeParseException

data class MrzInfo(
    val passportNumber: String,
    val dateOfBirth: LocalDate?,
    val dateOfExpiry: LocalDate?
) : Serializable {
    companion object {

        private const val DATE_FORMAT = "yyyyMMdd"

        private fun containFillerChar(value: String) = value.contains("<")

        private fun toDateOfBirth(value: String, today: LocalDate): LocalDate? {
            if (containFillerChar(value)) {
                return null
            }

            return try {
                val nineteenLocalDate = createNineteenLocalDate(value) ?: return null
                val twentyLocalDate = createTwentyLocalDate(value) ?: return null
                when {
                    // Prefer the 2000s unless that is after today: "850312" with today 2024-05-01
                    // gives 2085-03-12, which is later, so 1985-03-12 is returned.
                    twentyLocalDate.isBefore(today) || twentyLocalDate.isEqual(today) ->
                        twentyLocalDate
                    else -> nineteenLocalDate
                }
            } catch (e: DateTimeParseException) {
                null
            }
        }

        private fun toDateOfExpiry(value: String, today: LocalDate): LocalDate? {
            if (containFillerChar(value)) {
                return null
            }

            return try {
                // Expiry is always read as 20xx, so "301231" becomes 2030-12-31, and today is not
                // used here.
                val twentyLocalDate = createTwentyLocalDate(value) ?: return null
                twentyLocalDate
            } catch (e: DateTimeParseException) {
                null
            }
        }

        /**
         * today defaults to the current date, and passing a fixed value makes the birth-date
         * century choice repeatable.
         */
        fun factory(
            passportNumber: String,
            dateOfBirthString: String,
            dateOfExpiryString: String,
            today: LocalDate = LocalDate.now()
        ): MrzInfo {

            return MrzInfo(
                passportNumber = passportNumber,
                dateOfBirth = toDateOfBirth(dateOfBirthString, today),
                dateOfExpiry = toDateOfExpiry(dateOfExpiryString, today)
            )
        }

        private fun createTwentyLocalDate(value: String): LocalDate? {
            return "20${value}".toLocalDate(DATE_FORMAT)
        }

        private fun createNineteenLocalDate(value: String): LocalDate? {
            return "19${value}".toLocalDate(DATE_FORMAT)
        }
    }
}
