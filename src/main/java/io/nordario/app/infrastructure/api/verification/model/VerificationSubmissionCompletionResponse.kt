/*
 * Carries the single required boolean from a verification submission completion response.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationSubmissionCompletionResponse(
    @Json(name = "for_nordario_id_card_issuance")
    val forNordarioIdIssuance: Boolean
)
