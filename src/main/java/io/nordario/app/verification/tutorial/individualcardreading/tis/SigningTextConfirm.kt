/*
 * Navigation event that carries the shooting data to signing text confirmation, emitted when
 * tbsRawData has a value.
 */
package io.nordario.app.verification.tutorial.individualcardreading.tis

import io.nordario.app.domain.model.document.shooting.IndividualCardReadingTisShootingData

data class SigningTextConfirm(
    val shootingData: IndividualCardReadingTisShootingData,
) : IndividualCardReadingTisBase()
