/*
 * Wraps the URL string sent under the JSON key "authurl".
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OAuthUrlEntity(
  @param:Json(name = "authurl") val url: String,
)
