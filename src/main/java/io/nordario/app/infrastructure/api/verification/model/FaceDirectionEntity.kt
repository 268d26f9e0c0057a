/*
 * Lists the four face directions as JSON strings and maps each one to the domain FaceDirection.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import io.nordario.app.domain.model.FaceDirectionPattern

enum class FaceDirectionEntity(val value: String) {
  @Json(name = "left")
  Left("left"),
  @Json(name = "right")
  Right("right"),
  @Json(name = "front")
  Front("front"),
  @Json(name = "joy")
  Joy("joy");

  /**
   * The when is exhaustive over the enum, so a new constant without a branch fails to compile.
   */
  fun toModel(): FaceDirectionPattern.FaceDirection = when(this) {
    Left -> FaceDirectionPattern.FaceDirection.LEFT
    Right -> FaceDirectionPattern.FaceDirection.RIGHT
    Front -> FaceDirectionPattern.FaceDirection.FRONT
    Joy -> FaceDirectionPattern.FaceDirection.JOY
  }
}
