package io.nordario.app.verification.tutorial.individualcardreading

import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData

/**
 * NFC読み取り画面
 */
data class ReadViaNfc(val shootingData: IndividualCardReadingShootingData) :
    IndividualCardReadingBase()
