/*
 * Holds the redirect_uri of an OIDC completion response, which may be null.
 */
package io.nordario.app.infrastructure.api.oidc.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OidcCompletionResponseEntity(
  @Json(name = "redirect_uri") val redirectUri: String?
)
