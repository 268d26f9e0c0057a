/*
 * Carries ShootingData as a VerificationBase view type for the My Number confirmation step.
 * Equality, hash and text form depend only on that data, so instances built from equal data are
 * interchangeable in comparisons and as keys.
 */
package io.nordario.app.verification

import io.nordario.app.domain.model.document.ShootingData

class ConfirmMyNumberViewType(
    val shootingData: ShootingData
) : VerificationBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmMyNumberViewType) return false

        if (shootingData != other.shootingData) return false

        return true
    }

    override fun hashCode(): Int {
        return shootingData.hashCode()
    }

    override fun toString(): String {
        return "ConfirmMyNumber(shootingData=$shootingData)"
    }
}
