/*
 * Carries the ID document type sent under the JSON key "type" in a request.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OAuthUrlRequestEntity(
  @param:Json(name="type") val type: VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType
)
