/*
 * Runs the manual selfie submission through the repository. startSubmitting opens the selfie for
 * the process and returns the text pattern to write, and completeSubmitting uploads the image and
 * then closes the selfie. The document type argument is not used.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.WritableTextPattern
import io.nordario.app.domain.repository.SelfieShootingRepository

/**
 * セルフィーのフォールバック撮影（手動撮影）。書類の種類は問わない。
 */
class SelfieShootingFallbackUseCaseImpl(
    private val selfieShootingRepository: SelfieShootingRepository
) : ShootingFallbackUseCase<ShootingImage.FaceShootingImage> {
    override suspend fun startSubmitting(
        process: VerificationSubmission.Process,
        type: IdDocumentType?
    ): WritableTextPattern {
        selfieShootingRepository.startSelfie(process.id, true)
        // A pattern is requested from the repository only when the process requires RANDOMNESS;
        // otherwise a locally built pattern is returned without a repository call.
        return if (process.hasRequirements(listOf(VerificationSubmission.Process.Requirement.RANDOMNESS))) {
            selfieShootingRepository.createSelfieWritableTextPattern(process.id)
        } else {
            WritableTextPattern("")
        }
    }

    override suspend fun completeSubmitting(id: String, image: ShootingImage.FaceShootingImage) {
        // Documents are submitted before completeSelfie is called, so if submission throws,
        // completion is never reached.
        selfieShootingRepository.submitSelfieDocuments(id, image)
        selfieShootingRepository.completeSelfie(id)
    }
}
