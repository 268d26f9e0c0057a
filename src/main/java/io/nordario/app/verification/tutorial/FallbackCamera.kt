/*
 * Navigation step that passes the card's shooting data to the fallback camera.
 */
package io.nordario.app.verification.tutorial

import io.nordario.app.domain.model.document.ShootingData

data class FallbackCamera(val cardData: ShootingData) : TutorialBase()
