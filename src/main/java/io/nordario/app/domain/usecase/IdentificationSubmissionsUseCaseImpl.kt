/*
 * Wraps the repository's verification-submission calls and keeps some of their results in the
 * in-memory store. start opens a submission and stores the returned step management under its key.
 * submit sends the agreement and stores only the returned access token. cancel and complete pass
 * straight through without touching the store.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.Agreement
import io.nordario.app.domain.model.DataStoreKeyValue
import io.nordario.app.domain.model.Plan
import io.nordario.app.domain.model.SubmissionAgreement
import io.nordario.app.domain.model.VerificationStepManagement
import io.nordario.app.domain.model.VerificationSubmissionCompletion
import io.nordario.app.domain.repository.IdDocumentShootingRepository
import io.nordario.app.domain.repository.MemoryStoreRepository

class IdentificationSubmissionsUseCaseImpl(
    private val idDocumentShootingRepository: IdDocumentShootingRepository,
    private val memoryStoreRepository: MemoryStoreRepository
) : IdentificationSubmissionsUseCase {

    override suspend fun start(id: String, services: List<Plan>?): VerificationStepManagement {
        val verificationStepManagement =
            idDocumentShootingRepository.startVerificationSubmission(id, null)
        // The result is stored only after the repository call returns, so if that call throws,
        // nothing is written.
        memoryStoreRepository.put(
            DataStoreKeyValue.VerificationStepManagementKeyValue(verificationStepManagement)
        )
        return verificationStepManagement
    }

    override suspend fun submit(submissionAgreement: Agreement): SubmissionAgreement {
        val submitResult =
            idDocumentShootingRepository.submitVerificationAgreement(submissionAgreement)
        // Only the access token goes into the store, while the caller still gets the whole
        // SubmissionAgreement back.
        memoryStoreRepository.put(
            DataStoreKeyValue.AccessTokenKeyValue(submitResult.accessToken)
        )
        return submitResult
    }

    override suspend fun cancel(id: String) {
        idDocumentShootingRepository.cancelSubmission(id)
    }

    override suspend fun complete(id: String): VerificationSubmissionCompletion =
        idDocumentShootingRepository.completeVerificationSubmission(id)
}
