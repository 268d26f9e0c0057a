/*
 * Response body for an ID card with its issue state, personal information and last-updated date;
 * toModel builds the domain IDCard, handing the nested values to their own toModel and passing the
 * date through.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.nordario.app.domain.model.IDCard
import io.nordario.app.domain.model.IssueState

import org.threeten.bp.LocalDate

@JsonClass(generateAdapter = true)
data class IDCardResponse(
  val state: StateEntity,
  @Json(name = "personal_information") val personalInformation: PersonalInformationEntity,
  @Json(name = "last_updated_on") val lastUpdateOn: LocalDate
) {

  fun toModel(): IDCard {
    return IDCard(
      state = state.toModel(),
      personalInformation = personalInformation.toModel(),
      lastUpdateOn = lastUpdateOn
    )
  }

  enum class StateEntity {
    @Json(name = "temporary_issued") TemporaryIssued,
    @Json(name = "issued") Issued,
    @Json(name = "expired") Expired;

    /**
     * The exhaustive when maps each constant one-to-one onto IssueState, so the JSON value
     * "temporary_issued" ends up as IssueState.TemporaryIssued.
     */
    fun toModel(): IssueState {
      return when (this) {
        TemporaryIssued -> IssueState.TemporaryIssued
        Issued -> IssueState.Issued
        Expired -> IssueState.Expired
      }
    }
  }
}
