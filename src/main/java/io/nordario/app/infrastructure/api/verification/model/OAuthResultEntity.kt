/*
 * Maps the JSON "result" string "succeeded" or "failed" to a nullable enum, which converts to the
 * domain value by matching constant name.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.OAuthResultValue

@JsonClass(generateAdapter = true)
data class OAuthResultEntity(
  @param:Json(name = "result") val value: Value?,
) {
  enum class Value {
    @Json(name = "succeeded") SUCCEEDED,
    @Json(name = "failed") FAILED;

    fun toModel(): OAuthResultValue = OAuthResultValue.valueOf(name)
  }
}
