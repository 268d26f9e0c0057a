/*
 * Writes a submission agreement into MemoryStoreRepository as typed key-values and removes the
 * stored access token on request.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.DataStoreKey
import io.nordario.app.domain.model.DataStoreKeyValue
import io.nordario.app.domain.model.SubmissionAgreement
import io.nordario.app.domain.repository.MemoryStoreRepository

class StoreSubmissionInformationUseCaseImpl(
    private val memoryStoreRepository: MemoryStoreRepository,
) : StoreSubmissionInformationUseCase {
    /**
     * パラメータがなければアクセストークンだけを保存する。
     */
    override fun save(submissionAgreement: SubmissionAgreement) {
        memoryStoreRepository.put(DataStoreKeyValue.AccessTokenKeyValue(submissionAgreement.accessToken))
        // The access token is put on every call, but the Ids entry is put only when params is
        // non-null.
        submissionAgreement.params?.let {
            memoryStoreRepository.put(DataStoreKeyValue.IdsKeyValue(it))
        }
    }

    override fun clearToken() {
        // Only the AccessToken key is passed to remove; after this,
        // VerificationAccessTokenInterceptor throws IllegalStateException for requests that need
        // the token.
        memoryStoreRepository.remove(DataStoreKey.AccessToken)
    }
}
