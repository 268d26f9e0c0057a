/*
 * Serializes a single IdDocumentType, nested in VerificationSubmissionResponse, under the JSON key
 * value.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NordarioIdDocumentShootingTypeRequestEntity(
    @Json(name = "value")
    val value: VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType
)
