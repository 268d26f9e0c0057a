/*
 * Passes each OIDC transaction operation to the repository, keyed by transaction id: start, fetch
 * the agreement, submit a PIN, consent or dissent, authenticate the user, and complete. The class
 * holds no state. Call order and error handling are left to the repository, so any exception it
 * throws propagates out of these suspend functions unwrapped.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.oidc.OidcAgreement
import io.nordario.app.domain.model.oidc.OidcTransaction
import io.nordario.app.domain.repository.OidcTransactionAuthenticationRepository

internal class OidcAuthenticationUseCaseImpl(
    private val oidcTransactionAuthenticationRepository: OidcTransactionAuthenticationRepository,
) : OidcAuthenticationUseCase {

    override suspend fun authenticate(transactionId: String?): Result<String?> {
        // A null id short-circuits to a successful Result holding null, so the repository is never
        // called without a transaction.
        if (transactionId == null) {
            return Result.success(null)
        }

        // Only successful Results are built here, so a failure inside userAuthentication throws
        // out of this call instead of becoming Result.failure.
        return Result.success(oidcTransactionAuthenticationRepository.userAuthentication(transactionId))
    }

    override suspend fun complete(transactionId: String) {
        oidcTransactionAuthenticationRepository.complete(transactionId)
    }

    override suspend fun getAgreement(transactionId: String): OidcAgreement {
        return oidcTransactionAuthenticationRepository.getAgreement(transactionId)
    }

    override suspend fun start(transactionId: String): OidcTransaction {
        return oidcTransactionAuthenticationRepository.start(transactionId)
    }

    override suspend fun submitConsent(transactionId: String) {
        oidcTransactionAuthenticationRepository.submitConsent(transactionId)
    }

    override suspend fun submitDissent(transactionId: String) {
        oidcTransactionAuthenticationRepository.submitDissent(transactionId)
    }

    override suspend fun submitPin(
        transactionId: String,
        pin: String,
    ) {
        oidcTransactionAuthenticationRepository.submitPin(
            transactionId = transactionId,
            pin = pin,
        )
    }
}
