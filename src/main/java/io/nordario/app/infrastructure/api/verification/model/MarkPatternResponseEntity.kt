/*
 * Holds the list of integers carried under the JSON key "marks".
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkPatternResponseEntity(
  @param:Json(name = "marks") val marks: List<Int>,
)
