/*
 * Runs the identity-verification submission steps for the native SDK. start opens a submission for
 * a token and caches the returned step management in memory. cancel and complete pass the token
 * straight to the ID-document repository. submit always throws. Only start touches the memory
 * store, so the step management stays cached after cancel or complete.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.Agreement
import io.nordario.app.domain.model.DataStoreKey
import io.nordario.app.domain.model.DataStoreKeyValue
import io.nordario.app.domain.model.Plan
import io.nordario.app.domain.model.SubmissionAgreement
import io.nordario.app.domain.model.VerificationStepManagement
import io.nordario.app.domain.model.VerificationSubmissionCompletion
import io.nordario.app.domain.repository.IdDocumentShootingRepository
import io.nordario.app.domain.repository.MemoryStoreRepository

/**
 *
 * 本人確認提出に関するUseCase
 * - Native App SDKでのみ利用。
 */
class IdentificationSubmissionsSdkUseCaseImpl(
    private val idDocumentShootingRepository: IdDocumentShootingRepository,
    private val memoryStoreRepository: MemoryStoreRepository,
) : IdentificationSubmissionsUseCase {

    /**
     * 本人確認提出トランザクション開始
     */
    override suspend fun start(
        token: String,
        plans: List<Plan>?,
    ): VerificationStepManagement {
        // plans may be null and is passed through unchanged; calls made through the interface type
        // default it to null.
        val verificationStepManagement = idDocumentShootingRepository.startVerificationSubmission(
            token = token,
            plans = plans,
        )
        // Both memory-store changes happen only if the repository call returned without throwing.
        memoryStoreRepository.put(
            key = DataStoreKeyValue.VerificationStepManagementKeyValue(
                verificationStepManagement = verificationStepManagement
            ),
        )
        // A document chosen in an earlier submission is not this one's.
        memoryStoreRepository.remove(DataStoreKey.IdDocumentType)

        return verificationStepManagement
    }

    /**
     * 本人確認提出トランザクションキャンセル
     */
    override suspend fun cancel(
        token: String,
    ) {
        // The parameter is named token here but submissionId in the interface, so named arguments
        // must use whichever name matches the caller's declared type.
        idDocumentShootingRepository.cancelSubmission(
            token = token,
        )
    }

    /**
     * 本人確認提出トランザクション完了
     */
    override suspend fun complete(
        token: String,
    ): VerificationSubmissionCompletion {
        return idDocumentShootingRepository.completeVerificationSubmission(
            token = token,
        )
    }

    override suspend fun submit(
        agreement: Agreement,
    ): SubmissionAgreement {
        // Every call throws, and the repository is never contacted, so SDK callers must not reach
        // submit.
        throw UnsupportedOperationException("Native App SDKでは使用しません。")
    }
}
