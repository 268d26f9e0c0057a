/*
 * Declares the OIDC authentication steps for a transaction: starting, authenticating a user,
 * getting the agreement, sending consent or dissent, submitting a PIN and completing.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.oidc.OidcAgreement
import io.nordario.app.domain.model.oidc.OidcTransaction

interface OidcAuthenticationUseCase {

    suspend fun start(id: String): OidcTransaction

    suspend fun authenticate(userId: String?): Result<String?>

    suspend fun getAgreement(id: String): OidcAgreement

    suspend fun submitConsent(id: String)

    suspend fun submitDissent(id: String)

    suspend fun submitPin(id: String, pin: String)

    suspend fun complete(id: String)
}
