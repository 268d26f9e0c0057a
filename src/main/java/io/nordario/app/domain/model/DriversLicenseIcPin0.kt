package io.nordario.app.domain.model

import org.threeten.bp.LocalDate

/**
 * PIN0で読み取れるデータ
 *
 * @property issueDate 交付日
 * @property expireDate 失効日
 */
data class DriversLicenseIcPin0(
    override val issueDate: LocalDate,
    override val expireDate: LocalDate
) : DriversLicenseIc
