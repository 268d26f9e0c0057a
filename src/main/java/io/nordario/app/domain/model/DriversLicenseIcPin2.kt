package io.nordario.app.domain.model

import org.threeten.bp.LocalDate

/**
 * PIN1・PIN2で読み取れるデータ
 */
data class DriversLicenseIcPin2(
    override val number: String?,
    override val issueDate: LocalDate,
    override val expireDate: LocalDate,
    override val birthDate: LocalDate?,
    override val nameJson: String?,
    override val nameKana: String?,
    override val aliasNameJson: String?,
    override val addressJson: String?,
    override val callName: String?,
    override val selfie: ByteArray?,
) : DriversLicenseIc
