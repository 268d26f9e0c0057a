/*
 * Keeps a licence's issue and expiry dates private and exposes them only as formatted strings.
 */
package io.nordario.app.domain.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 運転免許証の共通データ
 *
 * @property issueDate 発行日
 * @property expireDate 有効期限日
 */
data class DriversLicenseCommonData(
    private val issueDate: Date,
    private val expireDate: Date
) {
    /**
     * Made once per instance; month and day are zero-padded to two digits between the 年, 月 and 日
     * markers.
     */
    private val formatter = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())

    fun getIssueString(): String {
        return formatter.format(issueDate)
    }

    fun getExpireString(): String {
        return formatter.format(expireDate)
    }
}
