package io.nordario.app.domain.model.nfc.jpki

import java.io.Serializable

/**
 * マイナンバーカードから読み取った個人番号
 */
data class ItrustEkycMyNumber(
    val myNumber: String,
) : Serializable
