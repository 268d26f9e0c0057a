/*
 * Two-step contract for manual shooting. startSubmitting prepares the process and returns the text
 * pattern to show, and completeSubmitting then sends an image of type T under an id.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.WritableTextPattern

/**
 * フォールバック撮影（手動撮影）の開始と提出
 *
 * @param T 提出する画像の型
 */
interface ShootingFallbackUseCase<T : ShootingImage> {
    suspend fun startSubmitting(
        process: VerificationSubmission.Process,
        type: IdDocumentType?,
    ): WritableTextPattern

    /**
     * In the selfie implementation, this submits the image and then completes the process.
     */
    suspend fun completeSubmitting(id: String, image: T)
}
