/*
 * Runs individual-number document shooting as a fallback flow in two halves. startSubmitting opens
 * shooting for the process and then sends the chosen document type. completeSubmitting sends the
 * front/back image and then closes shooting for the same id.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.WritableTextPattern
import io.nordario.app.domain.repository.IdDocumentShootingRepository

class IndividualNumberDocumentShootingFallbackUseCaseImpl(
    private val idDocumentShootingRepository: IdDocumentShootingRepository
) : ShootingFallbackUseCase<ShootingImage.IndividualNumberDocumentShootingImage.FrontBackShootingImage> {

    override suspend fun startSubmitting(
        process: VerificationSubmission.Process,
        idDocumentType: IdDocumentType?
    ): WritableTextPattern {
        // A null document type throws IllegalArgumentException before any repository call, so
        // shooting is never opened without a type to submit.
        require(idDocumentType != null) {
            "指定した idDocumentType がnullです。 ${process.type} では、IdDocumentTypeの指定が必要です。"
        }
        idDocumentShootingRepository.startIndividualNumberDocumentShooting(process.id)
        idDocumentShootingRepository.submitIndividualNumberDocumentShootingType(
            process.id, idDocumentType
        )
        return WritableTextPattern("")
    }

    override suspend fun completeSubmitting(
        id: String,
        image: ShootingImage.IndividualNumberDocumentShootingImage.FrontBackShootingImage
    ) {
        // The image is sent before completion is requested.
        idDocumentShootingRepository.submitIndividualNumberDocumentShooting(id, image)
        idDocumentShootingRepository.completeIndividualNumberDocumentShooting(id)
    }
}
