/*
 * Declares the suspending start, data submission and completion steps for a document process, plus
 * a separate upload of a file list.
 */
package io.nordario.app.domain.usecase.normal

import io.nordario.app.domain.model.IdDocumentDetectedData
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission
import java.io.File

/**
 * 身分証撮影（通常モード）の提出
 */
interface IdDocumentShootingUseCase {
    suspend fun startSubmitting(process: VerificationSubmission.Process, type: IdDocumentType)

    suspend fun submitFrontThicknessBackVideo(process: VerificationSubmission.Process, data: IdDocumentDetectedData)

    suspend fun completeSubmitting(process: VerificationSubmission.Process)

    /**
     * Takes a bare process ID string and a list of files, unlike the other steps, which take a
     * Process.
     */
    suspend fun submitRandomness(processId: String, list: List<File>)
}
