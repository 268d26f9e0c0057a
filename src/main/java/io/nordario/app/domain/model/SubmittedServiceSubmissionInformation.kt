/*
 * Records which personal-information categories were submitted for a service, plus the documents
 * sent with their submission times. Each category is a sealed subtype carrying a submitted flag,
 * and the getter filters the private item list down to the flagged entries, keeping their order.
 */
package io.nordario.app.domain.model

import org.threeten.bp.LocalDateTime

data class SubmittedServiceSubmissionInformation(
    private val items: List<SubmissionInformationItem>,
    val documents: List<Document>,
) {

    /**
     * Recomputed on every access into a new list: [Name(true), Birth(false), Selfie(true)] yields
     * [Name(true), Selfie(true)], and an empty list yields an empty result.
     */
    val submittedItemList: List<SubmissionInformationItem>
        get() {
            val submittedItems = mutableListOf<SubmissionInformationItem>()
            items.forEach {
                if (it.value) {
                    submittedItems.add(it)
                }
            }
            return submittedItems
        }

    data class Document(
        val label: String,
        val submittedAt: LocalDateTime,
    )

    data class Item(
        val name: SubmissionInformationItem.Name,
        val birth: SubmissionInformationItem.Birth,
        val gender: SubmissionInformationItem.Gender,
        val address: SubmissionInformationItem.Address,
        val idDocument: SubmissionInformationItem.IdDocument,
        val selfie: SubmissionInformationItem.Selfie,
    )

    /**
     * Each subtype declares value in its own constructor, so its equals, hashCode and copy include
     * the flag.
     */
    sealed class SubmissionInformationItem(open val value: Boolean) {
        data class Name(override val value: Boolean) : SubmissionInformationItem(value)
        data class Birth(override val value: Boolean) : SubmissionInformationItem(value)
        data class Gender(override val value: Boolean) : SubmissionInformationItem(value)
        data class Address(override val value: Boolean) : SubmissionInformationItem(value)
        data class IdDocument(override val value: Boolean) : SubmissionInformationItem(value)
        data class Selfie(override val value: Boolean) : SubmissionInformationItem(value)
    }
}
