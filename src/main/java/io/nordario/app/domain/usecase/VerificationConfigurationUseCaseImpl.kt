package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.VerificationConfiguration

class VerificationConfigurationUseCaseImpl : VerificationConfigurationUseCase {
    /**
     * Both lookups always succeed with a null configuration and ignore forceRefresh, so callers
     * must handle null.
     */
    private fun justNull(): Result<VerificationConfiguration?> = Result.success(null)

    override suspend fun fetchVerificationConfiguration(forceRefresh: Boolean): Result<VerificationConfiguration?> {
        return justNull()
    }

    override suspend fun getVerificationConfigurationOrNull(): Result<VerificationConfiguration?> {
        return justNull()
    }
}
