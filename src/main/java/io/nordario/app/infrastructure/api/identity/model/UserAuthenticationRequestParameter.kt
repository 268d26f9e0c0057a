/*
 * Request body that carries the user id under the JSON key user_id.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAuthenticationRequestParameter(
  @Json(name = "user_id")
  val userId: String
)
