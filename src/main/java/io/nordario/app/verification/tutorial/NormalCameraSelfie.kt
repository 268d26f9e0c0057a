/*
 * A TutorialBase subtype carrying ShootingData; its generated equals, hashCode and copy all work
 * only on cardData.
 */
package io.nordario.app.verification.tutorial

import io.nordario.app.domain.model.document.ShootingData

data class NormalCameraSelfie(val cardData: ShootingData) : TutorialBase()
