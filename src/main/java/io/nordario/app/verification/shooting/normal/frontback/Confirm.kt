/*
 * Done-state event carrying the shooting data to confirm.
 */
package io.nordario.app.verification.shooting.normal.frontback

import io.nordario.app.domain.model.document.ShootingData

data class Confirm(val shootingData: ShootingData) : FrontBackDoneBase()
