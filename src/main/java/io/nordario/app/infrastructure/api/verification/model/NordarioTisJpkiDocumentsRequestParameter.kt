/*
 * Carries only the signature and certificate strings, both required, under the JSON keys
 * "signature" and "certificate".
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NordarioTisJpkiDocumentsRequestParameter(
    @Json(name = "signature") val signatureBase64: String,
    @Json(name = "certificate") val certificateBase64: String,
)
