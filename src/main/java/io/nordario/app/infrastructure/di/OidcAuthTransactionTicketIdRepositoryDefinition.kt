package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.OidcAuthTransactionTicketIdRepository
import io.nordario.app.infrastructure.datasource.DeepLinkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OidcAuthTransactionTicketIdRepositoryDefinition : Function2<Scope, ParametersHolder, OidcAuthTransactionTicketIdRepository> {
    /**
     * The parameters are not passed on to the lookup.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = scope.get<DeepLinkDataSource>()
}
