package io.nordario.app.domain.model

/**
 * 組織の受けた審査詳細
 */
data class ServiceDetail(
    /**
     * 受けた審査の項目のリスト
     */
    val submittedServiceVerificationList: List<SubmittedServiceVerification>,

    /**
     * 受けた審査の申請情報
     */
    val submittedServiceSubmissionInformation: SubmittedServiceSubmissionInformation
)
