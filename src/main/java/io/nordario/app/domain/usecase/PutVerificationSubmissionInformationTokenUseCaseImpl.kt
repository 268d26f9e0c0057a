/*
 * Removes the stored submission information token from the memory store; the class keeps no state
 * of its own.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.DataStoreKey
import io.nordario.app.domain.repository.MemoryStoreRepository

internal class PutVerificationSubmissionInformationTokenUseCaseImpl(
    private val repository: MemoryStoreRepository,
) : PutVerificationSubmissionInformationTokenUseCase {
    override fun remove() {
        repository.remove(DataStoreKey.VerificationSubmissionInformationToken)
    }
}
