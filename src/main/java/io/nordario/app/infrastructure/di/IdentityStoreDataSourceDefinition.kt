/*
 * Koin factory that exposes IdentityStoreDataSource as the IdentityStoreRepository, giving it the
 * IdentityPreferences from the scope and the dispatcher named CoroutineDispatchers.IO.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.IdentityStoreRepository
import io.nordario.app.infrastructure.datasource.IdentityStoreDataSource
import io.nordario.app.infrastructure.db.IdentityPreferences
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object IdentityStoreDataSourceDefinition : Function2<Scope, ParametersHolder, IdentityStoreRepository> {
  override fun invoke(p1: Scope, p2: ParametersHolder): IdentityStoreRepository {
    val preferences: IdentityPreferences = p1.get()
    // This is the same named lookup as in the IdentityApiV1 definition, so both data sources
    // receive the dispatcher registered under that name.
    val ioDispatcher: CoroutineDispatcher = p1.get(named(CoroutineDispatchers.IO))
    return IdentityStoreDataSource(preferences, ioDispatcher)
  }
}
