/*
 * Declares an OAuth flow for a submission id: starting it, building the authorization URL for a
 * given document type and fetching the outcome.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.OAuthResult
import io.nordario.app.domain.model.OAuthUrl

interface OAuthUseCase {

    suspend fun start(id: String)

    suspend fun createUrl(
        id: String,
        idDocumentType: IdDocumentType
    ): OAuthUrl

    suspend fun fetchResult(id: String): OAuthResult
}
