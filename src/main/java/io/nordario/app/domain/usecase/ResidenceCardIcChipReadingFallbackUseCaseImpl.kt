/*
 * Fills the shooting-fallback contract for residence card IC chip reading without any image work.
 * Submitting only tells the repository to start reading for the process and sends the chosen
 * document type.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage.FrontBackThicknessShootingImage
import io.nordario.app.domain.model.VerificationSubmission.Process
import io.nordario.app.domain.model.WritableTextPattern
import io.nordario.app.domain.repository.ResidenceCardIcChipReadingRepository

/**
 * 在留カードIC読み取りのフォールバック用UseCase。
 * startSubmitting で読み取り開始・IdDocumentType送信を行い、
 * completeSubmitting は呼び出されると例外を投げる。
 */
internal class ResidenceCardIcChipReadingFallbackUseCaseImpl(
    private val residenceCardIcChipReadingRepository: ResidenceCardIcChipReadingRepository,
) : ShootingFallbackUseCase<FrontBackThicknessShootingImage> {

    override suspend fun startSubmitting(
        process: Process,
        type: IdDocumentType?,
    ): WritableTextPattern {
        // A null type fails with IllegalArgumentException before any repository call, so no
        // reading is started without a type.
        require(type != null) { "指定した idDocumentType がnullです。 ${process.type} では、IdDocumentTypeの指定が必要です。" }
        val processId = process.id
        // Both calls use the same process.id, and reading is started before the type is submitted.
        residenceCardIcChipReadingRepository.startResidenceCardIcChipReading(processId)
        residenceCardIcChipReadingRepository.submitResidenceCardIcChipReadingType(processId, type)
        return WritableTextPattern(text = "")
    }

    override suspend fun completeSubmitting(
        id: String,
        shootingImage: FrontBackThicknessShootingImage,
    ) {
        // Throws IllegalStateException on every call, so completion must not be routed through
        // this implementation.
        error("在留カードICチップ読み取りの提出完了APIをこのタイミングでコールしません。ReadResidenceCardViaNfcViewModelを参照してください。")
    }
}
