/*
 * Holds an ID card's issue state, personal information and last update date. The detail form drops
 * the state, and a two-value enum records whether a card was ever created.
 */
package io.nordario.app.domain.model

import org.threeten.bp.LocalDate
import java.io.Serializable

/**
 * IDカード
 */
data class IDCard(
    val state: IssueState,
    val personalInformation: PersonalInformation,
    val lastUpdateOn: LocalDate,
) : Serializable

/**
 * IDカードの詳細
 */
data class IDCardDetail(
    val personalInformation: PersonalInformation,
    val lastUpdateOn: LocalDate,
)

/**
 * IDカードを作成したことがあるか
 */
enum class IDCardCreateStatus {
    Never,
    HaveCreated,
}
