/*
 * Koin factory that hands back the scope's IdentityApiV1DataSource as the LoggedInUserRepository;
 * any definition parameters passed in are ignored.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.LoggedInUserRepository
import io.nordario.app.infrastructure.datasource.IdentityApiV1DataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoggedInUserRepositoryProvider : (Scope, ParametersHolder) -> LoggedInUserRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoggedInUserRepository {
        return scope.get<IdentityApiV1DataSource>()
    }
}
