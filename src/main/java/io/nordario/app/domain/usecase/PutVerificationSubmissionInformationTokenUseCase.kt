package io.nordario.app.domain.usecase

/**
 * 外部から渡された提出情報トークンの管理
 */
interface PutVerificationSubmissionInformationTokenUseCase {
    /**
     * 保存したトークンを消す
     */
    fun remove()
}
