/*
 * Response body holding personal information and a last-updated date; toModel builds the domain
 * IDCardDetail by converting the nested entity with its own toModel and copying the date
 * unchanged.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.nordario.app.domain.model.IDCardDetail

import org.threeten.bp.LocalDate

@JsonClass(generateAdapter = true)
data class IDCardDetailResponse(
  @Json(name = "personal_information") val personalInformation: PersonalInformationEntity,
  @Json(name = "last_updated_on") val lastUpdateOn: LocalDate
) {

  fun toModel(): IDCardDetail {
    return IDCardDetail(
      personalInformation = personalInformation.toModel(),
      lastUpdateOn = lastUpdateOn
    )
  }
}
