/*
 * Reads the submission token from the in-memory store, and hands the no-QR-code token and method
 * lookups to the logged-in-user repository.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.AuthenticationMethodType
import io.nordario.app.domain.model.DataStoreKey
import io.nordario.app.domain.model.VerificationSubmissionToken
import io.nordario.app.domain.repository.LoggedInUserRepository
import io.nordario.app.domain.repository.MemoryStoreRepository

internal class FetchVerificationSubmissionInformationTokenUseCaseImpl(
    private val repository: MemoryStoreRepository,
    private val loggedInUserRepository: LoggedInUserRepository,
) : FetchVerificationSubmissionInformationTokenUseCase {

    override fun execute(): String? {
        // The safe cast turns both a missing entry and a value of another type into null, which
        // FetchSubmissionInformationUseCaseImpl treats as nothing to fetch.
        return repository.get(
            key = DataStoreKey.VerificationSubmissionInformationToken,
        ) as? String
    }

    override suspend fun executeForNoQrCode(
        type: AuthenticationMethodType,
    ): VerificationSubmissionToken {
        // Unlike execute, this suspends, goes to the user repository rather than memory, and
        // caches nothing here.
        return loggedInUserRepository.fetchVerificationSubmissionInformationToken(
            type = type,
        )
    }

    override suspend fun methodTypeForNoQrCode(): List<AuthenticationMethodType> {
        return loggedInUserRepository.fetchAuthenticationMethodTypeForNoQrCode()
    }
}
