/*
 * Koin factory that returns the scope's IdentityApiV1DataSource as the IDCardRepository, so that
 * data source serves this interface; the parameters are ignored.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.IDCardRepository
import io.nordario.app.infrastructure.datasource.IdentityApiV1DataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IDCardRepositoryProvider : (Scope, ParametersHolder) -> IDCardRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IDCardRepository {
        return scope.get<IdentityApiV1DataSource>()
    }
}
