/*
 * Runs the main ID document shooting flow through the repository, with both steps keyed by the
 * process id. startSubmitting requires a document type, marks shooting as started, records the
 * type, and returns a text pattern only when the process needs one. completeSubmitting later
 * uploads the front, back and thickness images and then marks shooting complete.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.WritableTextPattern
import io.nordario.app.domain.repository.IdDocumentShootingRepository

class ShootingFallbackUseCaseImpl(
    private val idDocumentShootingRepository: IdDocumentShootingRepository
) : ShootingFallbackUseCase<ShootingImage.FrontBackThicknessShootingImage> {
    override suspend fun startSubmitting(
        process: VerificationSubmission.Process,
        type: IdDocumentType?
    ): WritableTextPattern {
        // A null type throws IllegalArgumentException here, before any repository call, so
        // shooting never starts without a type.
        require(type != null) {
            "指定した idDocumentType がnullです。 ${process.type} では、IdDocumentTypeの指定が必要です。"
        }
        idDocumentShootingRepository.startNordarioDocumentShooting(process.id, true)
        idDocumentShootingRepository.startNordarioDocumentShootingType(
            process.id,
            type
        )
        // If process.hasRequirements does not report RANDOMNESS, an empty pattern is returned and
        // the repository is not asked to create one.
        return if (process.hasRequirements(listOf(VerificationSubmission.Process.Requirement.RANDOMNESS))) {
            idDocumentShootingRepository.createWritableTextPattern(process.id)
        } else {
            WritableTextPattern("")
        }
    }

    override suspend fun completeSubmitting(
        id: String,
        image: ShootingImage.FrontBackThicknessShootingImage
    ) {
        // The images are submitted before completion is signalled, so completion always follows a
        // successful upload.
        idDocumentShootingRepository.submitFrontBackThicknessDocuments(id, image)
        idDocumentShootingRepository.completeNordarioDocumentShooting(id)
    }
}
