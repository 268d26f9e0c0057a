/*
 * A TutorialBase subtype wrapping ShootingData, with the same shape as its sibling steps and told
 * apart only by its type.
 */
package io.nordario.app.verification.tutorial

import io.nordario.app.domain.model.document.ShootingData

data class SelectNumberOfShooting(val cardData: ShootingData) : TutorialBase()
