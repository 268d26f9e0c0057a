package io.nordario.app.verification.shooting.normal.frontback

import io.nordario.app.domain.model.document.ShootingData

/**
 * Idle-state event whose shooting data may be absent.
 */
data class Randomness(val shootingData: ShootingData?) : FrontBackIdleBase()
