/*
 * Declares three ways to fetch submission information as an Agreement: from a given token, from a
 * passed API token with an AuthenticationMethodType, or from an external token.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.Agreement
import io.nordario.app.domain.model.AuthenticationMethodType

/**
 * Only the external-token fetch returns Result<Agreement?>, so it can report a failure or no
 * agreement.
 */
interface FetchSubmissionInformationUseCase {
	/**
	 * SubmissionInformation取得
	 */
	suspend fun fetch(token: String): Agreement

	/**
	 * SubmissionInformation取得 (渡されたAPIトークンで)
	 */
	suspend fun fetchByPassedAPIToken(authenticationMethodType: AuthenticationMethodType): Agreement

	/**
	 * SubmissionInformation取得 (外部から渡されたトークンで)
	 */
	suspend fun fetchByPassedExternallyToken(): Result<Agreement?>
}
