/*
 * Koin factory that builds an OidcDataSource from the OidcApi bound under KoinNamed.oidc and the
 * CoroutineDispatcher qualified as CoroutineDispatchers.IO.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.infrastructure.api.oidc.OidcApi
import io.nordario.app.infrastructure.datasource.OidcDataSource
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object OidcDataSourceProvider : (Scope, ParametersHolder) -> OidcDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OidcDataSource =
        OidcDataSource(
            oidcApi = scope.get<OidcApi>(KoinNamed.oidc),
            ioDispatcher = scope.get<CoroutineDispatcher>(named(CoroutineDispatchers.IO)),
        )
}
