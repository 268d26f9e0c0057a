/*
 * Request body holding a single string, written under the JSON key "verification_id_for_app" by a
 * Moshi-generated adapter.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IDCardUpdateConfirmationRequestParameter(
  @Json(name = "verification_id_for_app") val verificationIdForApp: String
)
