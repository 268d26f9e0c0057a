/*
 * Loads the submission agreement for a token from the ID-document repository and caches it in the
 * memory store before returning it. The other two entry points differ only in where the token
 * comes from. One asks the token use case for a token by authentication method. The other takes a
 * token already held in memory and consumes it. Both go through fetch, so every successful path
 * caches the agreement.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.Agreement
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AuthenticationMethodType
import io.nordario.app.domain.model.DataStoreKeyValue
import io.nordario.app.domain.repository.IdDocumentShootingRepository
import io.nordario.app.domain.repository.MemoryStoreRepository
import kotlin.coroutines.cancellation.CancellationException

internal class FetchSubmissionInformationUseCaseImpl(
    private val idDocumentShootingRepository: IdDocumentShootingRepository,
    private val memoryStoreRepository: MemoryStoreRepository,
    private val fetchVerificationSubmissionInformationTokenUseCase:
        FetchVerificationSubmissionInformationTokenUseCase,
    private val putVerificationSubmissionInformationTokenUseCase:
        PutVerificationSubmissionInformationTokenUseCase,
) : FetchSubmissionInformationUseCase {

    override suspend fun fetch(
        token: String,
    ): Agreement {
        // Any exception from the repository propagates before the cache write, so a failed fetch
        // leaves the previously cached agreement untouched.
        val agreement = idDocumentShootingRepository.fetchSubmissionInformation(
            token = token,
        )
        memoryStoreRepository.put(
            key = DataStoreKeyValue.AgreementKeyValue(
                agreement = agreement,
            ),
        )

        return agreement
    }

    override suspend fun fetchByPassedAPIToken(
        methodType: AuthenticationMethodType,
    ): Agreement {
        // Failures here are not wrapped in a Result; they propagate to the caller, unlike
        // fetchByPassedExternallyToken.
        val token = fetchVerificationSubmissionInformationTokenUseCase.executeForNoQrCode(
            type = methodType,
        ).value

        return fetch(
            token = token,
        )
    }

    override suspend fun fetchByPassedExternallyToken(): Result<Agreement?> {
        // Having no stored token is not an error: the caller gets a successful Result holding
        // null, and nothing is fetched.
        val token = fetchVerificationSubmissionInformationTokenUseCase.execute()
            ?: return Result.success(null)

        return try {
            val agreement = fetch(token = token)
            // The stored token is single-use on success: it is cleared only after fetch has both
            // loaded and cached the agreement.
            putVerificationSubmissionInformationTokenUseCase.remove()
            Result.success(agreement)
        } catch (e: Throwable) {
            // Keep the token on network errors so the fetch can be retried
            if (e !is AppError.Network) {
                putVerificationSubmissionInformationTokenUseCase.remove()
            }
            // Only non-network failures drop the token; the original exception is returned as a
            // failed Result, except cancellation, which is rethrown.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}
