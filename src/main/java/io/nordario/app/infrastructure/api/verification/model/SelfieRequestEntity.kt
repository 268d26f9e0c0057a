/*
 * Request body naming the selfie type, which defaults to left_right_front when omitted.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelfieRequestEntity(
    @Json(name = "type")
    val type: String = "left_right_front",
)
