/*
 * Koin factory that assembles IdentityApiV1DataSource from the identity-qualified IdentityApi and
 * the IO coroutine dispatcher.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.infrastructure.api.identity.IdentityApi
import io.nordario.app.infrastructure.datasource.IdentityApiV1DataSource
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object IdentityApiV1DataSourceDefinition : Function2<Scope, ParametersHolder, IdentityApiV1DataSource> {
  override fun invoke(p1: Scope, p2: ParametersHolder): IdentityApiV1DataSource {
    // The KoinNamed.identity qualifier selects this API instance; an unqualified lookup would not
    // match a qualified definition.
    val identityApi: IdentityApi = p1.get(KoinNamed.identity)
    // The dispatcher is looked up by the CoroutineDispatchers.IO name, so a dispatcher registered
    // under another name is not used here.
    val ioDispatcher: CoroutineDispatcher = p1.get(named(CoroutineDispatchers.IO))
    return IdentityApiV1DataSource(identityApi, ioDispatcher)
  }
}
