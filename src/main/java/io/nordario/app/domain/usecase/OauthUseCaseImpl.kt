/*
 * Forwards each OAuth step to the OAuth repository unchanged and returns its URL or result as it
 * is. It holds no state, so any checks or ordering come from the repository or the caller.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.OAuthResult
import io.nordario.app.domain.model.OAuthUrl
import io.nordario.app.domain.repository.OAuthRepository

class OauthUseCaseImpl(
    private val oAuthRepository: OAuthRepository
) : OAuthUseCase {

    override suspend fun start(id: String) {
        oAuthRepository.startOAuth(id)
    }

    override suspend fun createUrl(
        id: String,
        idDocumentType: IdDocumentType
    ): OAuthUrl = oAuthRepository.createOAuthUrl(id, idDocumentType)

    override suspend fun fetchResult(id: String): OAuthResult = oAuthRepository.fetchOAuthResult(id)
}
