/*
 * Holds three required lists of doubles, front, back and thickness, for JSON.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetectedTimeEntity(
  val front: List<Double>,
  val back: List<Double>,
  val thickness: List<Double>
)
