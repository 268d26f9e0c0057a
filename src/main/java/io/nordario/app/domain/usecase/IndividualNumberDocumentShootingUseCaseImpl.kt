/*
 * Implements each shooting step as a single call to the document shooting repository, passing the
 * same id and arguments and adding no checks or state of its own. Unlike the fallback flow, every
 * step here is a separate call, so running start, submitType, submit and complete in that order is
 * left to the caller.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.repository.IdDocumentShootingRepository

class IndividualNumberDocumentShootingUseCaseImpl(
    private val idDocumentShootingRepository: IdDocumentShootingRepository
) : IndividualNumberDocumentShootingUseCase {

    override suspend fun complete(id: String) {
        idDocumentShootingRepository.completeIndividualNumberDocumentShooting(id)
    }

    override suspend fun start(id: String) {
        idDocumentShootingRepository.startIndividualNumberDocumentShooting(id)
    }

    override suspend fun submit(
        id: String,
        image: ShootingImage.IndividualNumberDocumentShootingImage.FrontBackShootingImage
    ) {
        idDocumentShootingRepository.submitIndividualNumberDocumentShooting(id, image)
    }

    override suspend fun submitType(id: String, type: IdDocumentType) {
        idDocumentShootingRepository.submitIndividualNumberDocumentShootingType(id, type)
    }
}
