/*
 * Wraps one face direction, read from and written to the JSON key "face_direction".
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaceDirectionPatternEntity(
  @Json(name = "face_direction")
  val faceDirection: FaceDirectionEntity
)
