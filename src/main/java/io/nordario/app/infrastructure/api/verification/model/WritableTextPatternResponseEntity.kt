/*
 * Models a JSON object whose one required key, writable_text, maps to writableText.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WritableTextPatternResponseEntity(
    @Json(name = "writable_text")
    val writableText: String
)
