/*
 * Carries IndividualCardReadingShootingData as a VerificationBase view type. The flow navigator
 * sends it to the IC tutorial screen with fragmentNavigation set to false. Equality, hash and text
 * form use only that data.
 */
package io.nordario.app.verification

import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData

class IndividualCardReadingViewType(
    val shootingData: IndividualCardReadingShootingData
) : VerificationBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndividualCardReadingViewType) return false

        if (shootingData != other.shootingData) return false

        return true
    }

    override fun hashCode(): Int {
        return shootingData.hashCode()
    }

    override fun toString(): String {
        return "IndividualCardReading(shootingData=$shootingData)"
    }
}
