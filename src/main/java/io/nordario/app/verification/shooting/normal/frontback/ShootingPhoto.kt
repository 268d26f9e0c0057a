/*
 * Idle-state event carrying the shooting data for the photo step.
 */
package io.nordario.app.verification.shooting.normal.frontback

import io.nordario.app.domain.model.document.ShootingData

data class ShootingPhoto(val shootingData: ShootingData) : FrontBackIdleBase()
