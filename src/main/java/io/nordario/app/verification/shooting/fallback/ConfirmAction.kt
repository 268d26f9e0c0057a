/*
 * Action value carrying the shooting data to confirm; toString prints it as Confirm.
 */
package io.nordario.app.verification.shooting.fallback

import io.nordario.app.domain.model.document.ShootingData

data class ConfirmAction(val cardData: ShootingData) : ShootingFallbackBase() {
    override fun toString(): String = "Confirm(cardData=$cardData)"
}
