package io.nordario.app.domain.model

/**
 * 同意の提出結果
 *
 * @property accessToken 提出用アクセストークン
 * @property params 本人確認の開始パラメータ（SDKから渡されたときのみ）
 */
data class SubmissionAgreement(
    val accessToken: AccessToken,
    val params: VerificationParams? = null,
)
