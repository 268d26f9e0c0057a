/*
 * Contract that StoreSubmissionInformationUseCaseImpl fulfils by putting and removing entries in
 * MemoryStoreRepository.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.SubmissionAgreement

/**
 * 提出用のアクセストークンと開始パラメータの保存
 */
interface StoreSubmissionInformationUseCase {
    fun save(submissionAgreement: SubmissionAgreement)

    /**
     * 保存したアクセストークンを消す
     */
    fun clearToken()
}
