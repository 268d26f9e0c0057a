/*
 * Carries ShootingData as a VerificationBase view type, which the flow navigator opens as the
 * shooting tutorial with no exception. Equality, hash and text form depend only on that data.
 */
package io.nordario.app.verification

import io.nordario.app.domain.model.document.ShootingData

class ShootingTutorialViewType(
    val shootingData: ShootingData
) : VerificationBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShootingTutorialViewType) return false

        if (shootingData != other.shootingData) return false

        return true
    }

    override fun hashCode(): Int {
        return shootingData.hashCode()
    }

    override fun toString(): String {
        return "ShootingTutorial(shootingData=$shootingData)"
    }
}
