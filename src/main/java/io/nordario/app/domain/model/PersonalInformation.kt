package io.nordario.app.domain.model

import java.io.Serializable
import org.threeten.bp.LocalDate

/**
 * 個人情報
 */
data class PersonalInformation(

    /**
     * 名前
     */
    val name: String?,

    /**
     * 生年月日
     */
    val birthDay: LocalDate?,

    /**
     * 国籍
     */
    val nationality: String? = null,

    /**
     * 住所
     */
    val address: String? = null,

    /**
     * 性別
     */
    val gender: String? = null,

    /**
     * 免許証・マイナンバーカードの写真
     */
    val selfie: String? = null
) : Serializable
