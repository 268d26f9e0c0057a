/*
 * Runs the sub-document shooting flow through its own repository. startSubmitting marks shooting
 * as started for the process and returns an empty pattern. completeSubmitting uploads the
 * sub-document images and then marks shooting complete for the same id.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.WritableTextPattern
import io.nordario.app.domain.repository.SubDocumentShootingRepository

/**
 * サブドキュメント向けの Fallback ユースケースの実装
 */
class SubDocumentShootingFallbackUseCaseImpl(
    private val subDocumentShootingRepository: SubDocumentShootingRepository
) : ShootingFallbackUseCase<ShootingImage.SubDocumentShootingImage> {
    /**
     * The type argument is ignored, so unlike the main document flow, a null type is accepted.
     */
    override suspend fun startSubmitting(process: VerificationSubmission.Process, type: IdDocumentType?): WritableTextPattern {
        // サブドキュメントは WritableTextPattern には対応していない（WritableTextPatternを必要としない）
        subDocumentShootingRepository.startSubDocumentShooting(process.id)

        return WritableTextPattern("")
    }

    override suspend fun completeSubmitting(id: String, image: ShootingImage.SubDocumentShootingImage) {
        subDocumentShootingRepository.submitSubDocuments(id, image)
        subDocumentShootingRepository.completeSubDocumentShooting(id)
    }
}
