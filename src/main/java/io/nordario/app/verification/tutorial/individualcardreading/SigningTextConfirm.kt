package io.nordario.app.verification.tutorial.individualcardreading

import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData

/**
 * 署名テキスト確認画面
 */
data class SigningTextConfirm(val shootingData: IndividualCardReadingShootingData) :
    IndividualCardReadingBase()
