/*
 * Request body carrying one id, serialized under the snake_case key `verification_id_for_app`.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateIDCardRequestParameter(
    @Json(name = "verification_id_for_app")
    val verificationIdForApp: String
)
