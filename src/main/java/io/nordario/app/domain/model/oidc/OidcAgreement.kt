package io.nordario.app.domain.model.oidc

import io.nordario.app.domain.model.IDCard
import java.io.Serializable
import java.net.URI

/**
 * OIDC の同意情報
 */
data class OidcAgreement(
    val oidcOrganizationSubmittingTo: OidcOrganizationSubmittingTo,
    val claims: List<String>,
    val nordarioIdCard: IDCard,
) : Serializable {

    /**
     * 提出先の組織
     */
    data class OidcOrganizationSubmittingTo(
        val logoUri: URI?,
        val name: String,
        val description: String,
    ) : Serializable
}
