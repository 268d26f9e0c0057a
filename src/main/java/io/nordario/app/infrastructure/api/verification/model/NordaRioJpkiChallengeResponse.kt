/*
 * Holds the challenge string read from the required JSON key value.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NordaRioJpkiChallengeResponse(@Json(name = "value") val value: String)
