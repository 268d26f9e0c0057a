/*
 * IndividualCardState variant carrying one IndividualCardReadingShootingData, compared by that
 * value as a data class.
 */
package io.nordario.app.verification.nfc.individualcard

import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData

data class SignAndGetBasicInfo(
    val shootingData: IndividualCardReadingShootingData
): IndividualCardState()
