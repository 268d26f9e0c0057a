/*
 * Holds one string value, carried in JSON as a single "value" field.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataHashEntity(
  val value: String
)
