package io.nordario.app.verification.shooting.normal.frontback

import io.nordario.app.domain.model.document.shooting.ResidenceCardIcChipReadingShootingData

/**
 * Idle-state event holding ResidenceCardIcChipReadingShootingData for that step.
 */
data class ResidenceCardIcChipReading(val shootingData: ResidenceCardIcChipReadingShootingData) : FrontBackIdleBase()
