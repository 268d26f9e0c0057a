/*
 * Models the identity API's answer about what a user submitted to a service: six boolean flags and
 * a list of dated documents. toModel turns the flags into a fixed-order list of typed items and
 * maps each document to its domain counterpart.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.nordario.app.domain.model.SubmittedServiceSubmissionInformation

import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class SubmittedServiceSubmissionInformationResponse(
  val item: Item,
  val documents: List<Document>,
) {

  fun toModel(): SubmittedServiceSubmissionInformation {
    return SubmittedServiceSubmissionInformation(
      items = item.toModel(),
      documents = documents.map { it.toModel() },
    )
  }

  @JsonClass(generateAdapter = true)
  data class Item(
    val name: Boolean,
    val birth: Boolean,
    val gender: Boolean,
    val address: Boolean,
    @Json(name = "id_document")
    val idDocument: Boolean,
    val selfie: Boolean,
  ) {

    /**
     * Always returns six entries, in the order name, birth, gender, address, ID document, selfie.
     * A false flag still produces an item that carries false.
     */
    fun toModel(): List<SubmittedServiceSubmissionInformation.SubmissionInformationItem> {
      return listOf(
        SubmittedServiceSubmissionInformation.SubmissionInformationItem.Name(name),
        SubmittedServiceSubmissionInformation.SubmissionInformationItem.Birth(birth),
        SubmittedServiceSubmissionInformation.SubmissionInformationItem.Gender(gender),
        SubmittedServiceSubmissionInformation.SubmissionInformationItem.Address(address),
        SubmittedServiceSubmissionInformation.SubmissionInformationItem.IdDocument(idDocument),
        SubmittedServiceSubmissionInformation.SubmissionInformationItem.Selfie(selfie)
      )
    }
  }

  @JsonClass(generateAdapter = true)
  data class Document(
    val label: String,
    @Json(name = "submitted_at")
    val submittedAt: LocalDateTime,
  ) {

    /**
     * Copies the label and the timestamp unchanged, with no time-zone conversion.
     */
    fun toModel(): SubmittedServiceSubmissionInformation.Document {
      return SubmittedServiceSubmissionInformation.Document(
        label = label,
        submittedAt = submittedAt
      )
    }
  }
}
