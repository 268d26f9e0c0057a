/*
 * A TutorialBase subtype that wraps ShootingData; as a data class, two instances are equal when
 * their cardData is equal.
 */
package io.nordario.app.verification.tutorial

import io.nordario.app.domain.model.document.ShootingData

data class NormalCamera(val cardData: ShootingData) : TutorialBase()
