/*
 * Koin factory that backs DeviceInfoRepository with a DeviceInfoDataStore.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.DeviceInfoRepository
import io.nordario.app.infrastructure.datasource.DeviceInfoDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceInfoRepositoryDefinition : Function2<Scope, ParametersHolder, DeviceInfoRepository> {
  override fun invoke(p1: Scope, p2: ParametersHolder): DeviceInfoRepository {
    // Both constructor arguments are resolved by type alone, so each of their types must be
    // registered in the scope without a qualifier.
    return DeviceInfoDataStore(p1.get(), p1.get())
  }
}
