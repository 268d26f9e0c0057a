package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.AuthenticationMethodRepository
import io.nordario.app.infrastructure.datasource.AuthenticationMethodRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationMethodRepositoryDefinition : Function2<Scope, ParametersHolder, AuthenticationMethodRepository> {
    /**
     * The inferred return type is the concrete class, which is a valid override because that class
     * implements the repository interface.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AuthenticationMethodRepositoryImpl()
}
