/*
 * Koin factory that resolves IdentityRepository to whatever IdentityApiV1DataSource the scope
 * provides; the same data source type also backs other repository interfaces.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.IdentityRepository
import io.nordario.app.infrastructure.datasource.IdentityApiV1DataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdentityRepositoryProvider : (Scope, ParametersHolder) -> IdentityRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IdentityRepository {
        return scope.get<IdentityApiV1DataSource>()
    }
}
