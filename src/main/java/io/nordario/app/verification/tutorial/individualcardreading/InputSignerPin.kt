package io.nordario.app.verification.tutorial.individualcardreading

import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData

/**
 * 署名用の認証用パスワード入力画面
 */
data class InputSignerPin(val shootingData: IndividualCardReadingShootingData) :
    IndividualCardReadingBase()
