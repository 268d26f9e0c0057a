/*
 * Holds the optional value string of a JSON response, which may be null.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NordaRioJpkiTbsRawDataResponse(@Json(name = "value") val value: String?)
