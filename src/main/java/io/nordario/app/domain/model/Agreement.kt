/*
 * Carries a service's agreement details: identifiers, service and company names, logo URL, purpose
 * text, requirements and an optional purpose type.
 */
package io.nordario.app.domain.model

import java.io.Serializable

/**
 * 利用規約を表すデータクラス。
 * [purposeType] 利用目的のタイプ
 */
data class Agreement(
    val idForApp: String,
    val contextId: String,
    val serviceName: String,
    val serviceLogoImageUrl: String,
    val companyName: String,
    val purpose: String,
    val requirements: List<String>,
    val purposeType: AgreementPurposeType?
) : Serializable {
    /**
     * This is declared in the body, so the data class's equals, hashCode, copy and toString ignore
     * it. It starts empty.
     */
    var notes: List<String> = emptyList()
}
