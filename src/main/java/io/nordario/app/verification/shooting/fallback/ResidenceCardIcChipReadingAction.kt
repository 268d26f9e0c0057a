/*
 * Action value carrying residence card IC chip reading shooting data; toString prints it as
 * ResidenceCardIcChipReading.
 */
package io.nordario.app.verification.shooting.fallback

import io.nordario.app.domain.model.document.shooting.ResidenceCardIcChipReadingShootingData

data class ResidenceCardIcChipReadingAction(val shootingData: ResidenceCardIcChipReadingShootingData) :
    ShootingFallbackBase() {
    override fun toString(): String = "ResidenceCardIcChipReading(shootingData=$shootingData)"
}
