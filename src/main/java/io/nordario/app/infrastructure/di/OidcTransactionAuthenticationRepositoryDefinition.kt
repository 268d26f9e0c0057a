package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.OidcTransactionAuthenticationRepository
import io.nordario.app.infrastructure.datasource.OidcDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OidcTransactionAuthenticationRepositoryDefinition : Function2<Scope, ParametersHolder, OidcTransactionAuthenticationRepository> {
    /**
     * The inferred return type is OidcDataSource, which must implement the repository interface
     * for this override to compile.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = scope.get<OidcDataSource>()
}
