/*
 * Fetches submission information from IdDocumentShootingRepository and returns the Agreement
 * unchanged.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.Agreement
import io.nordario.app.domain.repository.IdDocumentShootingRepository

class FetchSubmissionInformationForSDKUseCaseImpl(
    private val idDocumentShootingRepository: IdDocumentShootingRepository,
) : FetchSubmissionInformationForSDKUseCase {
    override suspend fun execute(): Agreement {
        // Passes null to fetchSubmissionInformation, so no value from the caller reaches the
        // repository.
        return idDocumentShootingRepository.fetchSubmissionInformation(null)
    }
}
