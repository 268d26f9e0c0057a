/*
 * Wraps one ShootingData as a CountNumberOfShootingBase item, with a compact string form.
 */
package io.nordario.app.verification.shooting.countnumberofshooting

import io.nordario.app.domain.model.document.ShootingData

data class CameraItem(val cardData: ShootingData) : CountNumberOfShootingBase() {
    override fun toString(): String = "Camera(cardData=$cardData)"
}
