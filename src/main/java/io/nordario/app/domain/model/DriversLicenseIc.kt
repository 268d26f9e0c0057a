/*
 * Describes data read from a driving licence IC chip: only issue and expiry dates are required,
 * and every other property defaults to null unless an implementation overrides it.
 */
package io.nordario.app.domain.model

import org.threeten.bp.LocalDate

/**
 * 運転免許証ICチップから読み取ったデータのインターフェース
 *
 */
sealed interface DriversLicenseIc {
    val number: String?
        get() = null

    val issueDate: LocalDate

    val expireDate: LocalDate

    val birthDate: LocalDate?
        get() = null

    val nameJson: String?
        get() = null

    val nameKana: String?
        get() = null

    val aliasNameJson: String?
        get() = null

    val addressJson: String?
        get() = null

    val callName: String?
        get() = null

    val selfie: ByteArray?
        get() = null
}
