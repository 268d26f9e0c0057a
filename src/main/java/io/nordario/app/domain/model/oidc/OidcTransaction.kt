package io.nordario.app.domain.model.oidc

import java.io.Serializable

/**
 * OIDC Transaction
 */
data class OidcTransaction(val id: String, val isPinRequired: Boolean, val isAgreementRequired: Boolean) :
    Serializable
