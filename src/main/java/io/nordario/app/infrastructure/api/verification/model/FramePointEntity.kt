/*
 * Holds the four corner points of a frame, each a PointEntity, under snake_case JSON keys such as
 * "top_left".
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FramePointEntity(
  @Json(name = "top_left")
  val topLeft: PointEntity,
  @Json(name = "top_right")
  val topRight: PointEntity,
  @Json(name = "bottom_left")
  val bottomLeft: PointEntity,
  @Json(name = "bottom_right")
  val bottomRight: PointEntity
)
