/*
 * Action value carrying shooting data for the fallback camera; toString prints it as
 * FallbackCamera.
 */
package io.nordario.app.verification.shooting.fallback

import io.nordario.app.domain.model.document.ShootingData

data class FallbackCameraAction(val cardData: ShootingData) : ShootingFallbackBase() {
    override fun toString(): String = "FallbackCamera(cardData=$cardData)"
}
