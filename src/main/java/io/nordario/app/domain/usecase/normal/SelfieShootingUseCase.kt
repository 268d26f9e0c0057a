/*
 * Declares the suspending selfie steps for a VerificationSubmission.Process: start, uploads of
 * randomness, face and liveness files, creation of direction and text patterns, and completion.
 */
package io.nordario.app.domain.usecase.normal

import io.nordario.app.domain.model.FaceDirectionPattern
import io.nordario.app.domain.model.SelfieTextPattern
import io.nordario.app.domain.model.VerificationSubmission
import java.io.File

/**
 * セルフィー撮影の提出
 */
interface SelfieShootingUseCase {
    suspend fun startSubmitting(process: VerificationSubmission.Process)
    /**
     * This overload takes one file; the next one takes a list.
     */
    suspend fun submitRandomnessDocuments(process: VerificationSubmission.Process, file: File)
    suspend fun submitRandomnessDocuments(process: VerificationSubmission.Process, files: List<File>)
    suspend fun completeSubmitting(process: VerificationSubmission.Process)
    /**
     * The singular form may return null, while the plural form returns a list that may be empty.
     */
    suspend fun createFaceDirectionPattern(process: VerificationSubmission.Process): FaceDirectionPattern?
    suspend fun createFaceDirectionPatterns(process: VerificationSubmission.Process): List<FaceDirectionPattern>
    /**
     * The result is nullable, so callers must handle the case where no text pattern is given.
     */
    suspend fun createSelfieTextPattern(process: VerificationSubmission.Process): SelfieTextPattern?
    suspend fun submitFaceDocuments(process: VerificationSubmission.Process, file: File)
    suspend fun submitLivenessDocuments(process: VerificationSubmission.Process, file: File)
}
