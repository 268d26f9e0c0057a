/*
 * Submits ID document capture data for a verification process through a repository.
 * startSubmitting opens shooting and then sets the document type, in that order.
 * submitFrontThicknessBackVideo runs front/back, thickness and video uploads concurrently, each
 * only when its inputs or requirements call for it. It then completes shooting unless the process
 * requires randomness, in which case completeSubmitting must be called separately.
 */
package io.nordario.app.domain.usecase.normal

import io.nordario.app.domain.model.IdDocumentDetectedData
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.repository.IdDocumentShootingRepository
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class IdDocumentShootingUseCaseImpl(
    private val idDocumentShootingRepository: IdDocumentShootingRepository,
) : IdDocumentShootingUseCase {
    override suspend fun startSubmitting(
        process: VerificationSubmission.Process,
        type: IdDocumentType,
    ) {
        // Shooting is opened before its type is set; the second call runs only after the first
        // returns.
        idDocumentShootingRepository.startNordarioDocumentShooting(
            processId = process.id,
            hasSimplifiedIdDocument = false,
        )

        idDocumentShootingRepository.startNordarioDocumentShootingType(
            processId = process.id,
            type = type,
        )
    }

    override suspend fun submitFrontThicknessBackVideo(
        process: VerificationSubmission.Process,
        data: IdDocumentDetectedData,
    ) {
        // coroutineScope returns only when every async child ends, and a failing upload cancels
        // its siblings and rethrows, so completion below is skipped.
        coroutineScope {
            val jobs = mutableListOf<Deferred<Unit>>()

            val processId = data.processId

            jobs += async {
                idDocumentShootingRepository.submitFrontBackDocuments(
                    processId = processId,
                    frontImages = data.frontImages,
                    backImages = data.backImages,
                    framePoint = data.framePoint
                )
            }

            if (process.hasRequirements(listOf(VerificationSubmission.Process.Requirement.THICKNESS))) {
                jobs += async {
                    // Uses the thickness image, else the first front image; if both are absent
                    // this job ends without uploading.
                    val thicknessImage = data.thicknessImage ?: data.frontImages.firstOrNull() ?: return@async

                    idDocumentShootingRepository.submitThicknessDocuments(
                        processId = processId,
                        thicknessImage = thicknessImage
                    )
                }
            }

            // The video is uploaded with detectedTime only when a video exists.
            if (data.video != null) {
                jobs += async {
                    idDocumentShootingRepository.submitTurnoverDocuments(
                        processId = processId,
                        video = data.video,
                        detectedTime = data.detectedTime,
                    )
                }
            }

            jobs.awaitAll()
        }

        // Reached only after all uploads succeeded; with RANDOMNESS required, the process stays
        // open for submitRandomness.
        if (!process.hasRequirements(listOf(VerificationSubmission.Process.Requirement.RANDOMNESS))) {
            completeSubmitting(process)
        }
    }

    override suspend fun completeSubmitting(process: VerificationSubmission.Process) {
        idDocumentShootingRepository.completeNordarioDocumentShooting(processId = process.id)
    }

    override suspend fun submitRandomness(processId: String, list: List<File>) {
        idDocumentShootingRepository.submitRandomnessDocuments(
            processId = processId,
            randomnessImages = list,
        )
    }
}
