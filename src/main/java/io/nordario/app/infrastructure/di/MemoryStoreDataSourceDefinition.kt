/*
 * Koin factory that backs MemoryStoreRepository with a MemoryStoreDataSource.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.MemoryStoreRepository
import io.nordario.app.infrastructure.datasource.MemoryStoreDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MemoryStoreDataSourceDefinition : Function2<Scope, ParametersHolder, MemoryStoreRepository> {
  override fun invoke(p1: Scope, p2: ParametersHolder): MemoryStoreRepository {
    // A new empty HashMap is created on each invocation, so separately built instances never share
    // the same map.
    return MemoryStoreDataSource(hashMapOf())
  }
}
