/*
 * A separate TutorialBase subtype that holds ShootingData, so its instances are never equal to
 * another subtype's even with the same cardData.
 */
package io.nordario.app.verification.tutorial

import io.nordario.app.domain.model.document.ShootingData

data class NormalCameraRandomness(val cardData: ShootingData) : TutorialBase()
