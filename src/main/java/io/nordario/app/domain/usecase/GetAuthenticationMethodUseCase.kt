/*
 * Declares a synchronous lookup of the list of authentication method types.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.AuthenticationMethodType

interface GetAuthenticationMethodUseCase {

    fun execute(): List<AuthenticationMethodType>
}
