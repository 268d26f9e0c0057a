package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.Agreement
import io.nordario.app.domain.model.Plan
import io.nordario.app.domain.model.SubmissionAgreement
import io.nordario.app.domain.model.VerificationStepManagement
import io.nordario.app.domain.model.VerificationSubmissionCompletion

/**
 *
 * 本人確認提出に関するUseCase
 */
interface IdentificationSubmissionsUseCase {

    /**
     * 本人確認提出トランザクション開始
     */
    suspend fun start(
        token: String,
        plans: List<Plan>? = null,
    ): VerificationStepManagement?

    /**
     * 本人確認提出トランザクションキャンセル
     */
    suspend fun cancel(
        submissionId: String,
    )

    /**
     * 本人確認提出トランザクション完了
     */
    suspend fun complete(
        token: String,
    ): VerificationSubmissionCompletion

    /**
     * 同意内容を提出する。
     */
    suspend fun submit(
        agreement: Agreement,
    ): SubmissionAgreement
}
