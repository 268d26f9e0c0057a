/*
 * Holds one submitted service as the identity API sends it, maps the snake_case JSON keys to
 * properties, and turns the result into the domain SubmittedService field for field.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.nordario.app.domain.model.SubmittedService

@JsonClass(generateAdapter = true)
data class SubmittedServiceResponse(
  val id: String,
  val name: String,
  @Json(name = "logo_image_url")
  val logoImageUrl: String,
  @Json(name = "company_name")
  val companyName: String,
) {

  fun toModel(): SubmittedService {
    return SubmittedService(
      id = id,
      name = name,
      logoImageUrl = logoImageUrl,
      companyName = companyName
    )
  }
}
