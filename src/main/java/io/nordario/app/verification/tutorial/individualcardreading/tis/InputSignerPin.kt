/*
 * Navigation event that carries the shooting data to signer PIN input, emitted when tbsRawData has
 * no value.
 */
package io.nordario.app.verification.tutorial.individualcardreading.tis

import io.nordario.app.domain.model.document.shooting.IndividualCardReadingTisShootingData

data class InputSignerPin(
    val shootingData: IndividualCardReadingTisShootingData,
) : IndividualCardReadingTisBase()
