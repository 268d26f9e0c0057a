/*
 * A FrontBackDoneBase state that carries shooting data and is compared and hashed by that data
 * alone.
 */
package io.nordario.app.verification.shooting.normal.frontback

import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData

class RandomnessState2(
    shootingData: IdDocumentShootingNormalData,
) : FrontBackDoneBase() {
    /**
     * The constructor takes the narrower IdDocumentShootingNormalData but exposes it as plain
     * ShootingData.
     */
    val shootingData: ShootingData = shootingData

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RandomnessState2) return false

        if (shootingData != other.shootingData) return false

        return true
    }

    override fun hashCode(): Int = shootingData.hashCode()

    override fun toString(): String = "Randomness(shootingData=$shootingData)"
}
