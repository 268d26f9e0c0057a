/*
 * Holds the JSON "value" string of a submission token response and maps it to the domain token.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.VerificationSubmissionToken

@JsonClass(generateAdapter = true)
data class SubmissionInformationTokenResponse(
    @Json(name = "value") val value: String
) {
    /**
     * Passes the string through unchanged; there is no validation here.
     */
    fun toModel(): VerificationSubmissionToken {
        return VerificationSubmissionToken(value)
    }
}
