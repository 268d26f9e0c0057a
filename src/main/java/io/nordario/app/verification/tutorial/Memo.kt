/*
 * Navigation step whose shooting data opens the fallback shooting screen.
 */
package io.nordario.app.verification.tutorial

import io.nordario.app.domain.model.document.ShootingData

data class Memo(val shootingData: ShootingData) : TutorialBase()
