/*
 * Keeps in memory the last VerificationConfiguration fetched from the repository and serves it to
 * later calls.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.VerificationConfiguration
import io.nordario.app.domain.repository.VerificationConfigurationRepository

class VerificationConfigurationUseCaseImpl(
    private val verificationConfigurationRepository: VerificationConfigurationRepository,
) : VerificationConfigurationUseCase {
    /**
     * The configuration fetched last; a fetch reuses it unless forceRefresh is set.
     */
    private var configuration: VerificationConfiguration? = null

    override suspend fun fetchVerificationConfiguration(forceRefresh: Boolean): Result<VerificationConfiguration?> {
        // A cached value is returned unless forceRefresh is true. An empty cache or a forced
        // refresh goes on to the repository.
        configuration?.takeUnless { forceRefresh }?.let { return Result.success(it) }
        // A repository exception becomes a failed Result and leaves the cache unchanged. Any
        // success replaces the cache, even a null one.
        return runCatching { verificationConfigurationRepository.getVerificationConfiguration() }
            .onSuccess { configuration = it }
    }

    /**
     * Never calls the repository, and returns success(null) until a fetch has succeeded.
     */
    override suspend fun getVerificationConfigurationOrNull(): Result<VerificationConfiguration?> {
        return Result.success(configuration)
    }
}
