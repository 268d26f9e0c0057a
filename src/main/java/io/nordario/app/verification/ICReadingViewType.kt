/*
 * Carries ICReadingShootingData as a VerificationBase view type, which the flow navigator turns
 * into the IC tutorial screen. Equality, hash and text form rest only on that data.
 */
package io.nordario.app.verification

import io.nordario.app.domain.model.document.shooting.ICReadingShootingData

class ICReadingViewType(
    val shootingData: ICReadingShootingData
) : VerificationBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ICReadingViewType) return false

        if (shootingData != other.shootingData) return false

        return true
    }

    override fun hashCode(): Int {
        return shootingData.hashCode()
    }

    override fun toString(): String {
        return "ICReading(shootingData=$shootingData)"
    }
}
