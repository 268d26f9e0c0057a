/*
 * Returns the authentication method types exactly as the repository lists them, with no filtering,
 * ordering or caching of its own.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.AuthenticationMethodType
import io.nordario.app.domain.repository.AuthenticationMethodRepository

internal class GetAuthenticationMethodUseCaseImpl(
    private val authenticationMethodRepository: AuthenticationMethodRepository,
) : GetAuthenticationMethodUseCase {

    override fun execute(): List<AuthenticationMethodType> {
        return authenticationMethodRepository.getList()
    }
}
