/*
 * Carries IndividualCardReadingTisShootingData as a VerificationBase view type. The flow navigator
 * routes it to the IC tutorial screen with fragmentNavigation set to false. Equality, hash and
 * text form rest only on that data.
 */
package io.nordario.app.verification

import io.nordario.app.domain.model.document.shooting.IndividualCardReadingTisShootingData

class IndividualCardReadingTisViewType(
    val shootingData: IndividualCardReadingTisShootingData
) : VerificationBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndividualCardReadingTisViewType) return false

        if (shootingData != other.shootingData) return false

        return true
    }

    override fun hashCode(): Int {
        return shootingData.hashCode()
    }

    override fun toString(): String {
        return "IndividualCardReadingTis(shootingData=$shootingData)"
    }
}
