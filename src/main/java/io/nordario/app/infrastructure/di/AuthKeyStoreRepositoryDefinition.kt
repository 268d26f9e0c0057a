/*
 * Koin factory that builds the AuthKeyStoreRepository by wrapping AuthKeyStoreRepositoryImpl
 * around one dependency resolved by type from the calling scope, ignoring the parameters holder.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.AuthKeyStoreRepository
import io.nordario.app.infrastructure.datasource.AuthKeyStoreRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthKeyStoreRepositoryDefinition : Function2<Scope, ParametersHolder, AuthKeyStoreRepository> {
  override fun invoke(p1: Scope, p2: ParametersHolder): AuthKeyStoreRepository {
    return AuthKeyStoreRepositoryImpl(p1.get())
  }
}
