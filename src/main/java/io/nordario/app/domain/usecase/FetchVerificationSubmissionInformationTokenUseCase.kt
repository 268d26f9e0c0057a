/*
 * Provides the verification submission token, either one already held in memory or one fetched per
 * authentication method for flows without a QR code.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.AuthenticationMethodType
import io.nordario.app.domain.model.VerificationSubmissionToken

interface FetchVerificationSubmissionInformationTokenUseCase {

    fun execute(): String?

    suspend fun executeForNoQrCode(
        type: AuthenticationMethodType,
    ): VerificationSubmissionToken

    suspend fun methodTypeForNoQrCode(): List<AuthenticationMethodType>
}
