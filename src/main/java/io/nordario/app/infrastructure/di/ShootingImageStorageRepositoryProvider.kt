/*
 * Koin factory that picks the data store behind ShootingImageStorageRepository. It maps the app
 * type to either NordarioAppStorageDataStore or NativeAppSdkStorageDataStore.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.repository.ShootingImageStorageRepository
import io.nordario.app.infrastructure.datasource.storage.AbstractStorageDataStore
import io.nordario.app.infrastructure.datasource.storage.NativeAppSdkStorageDataStore
import io.nordario.app.infrastructure.datasource.storage.NordarioAppStorageDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShootingImageStorageRepositoryProvider : (Scope, ParametersHolder) -> ShootingImageStorageRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShootingImageStorageRepository {
        // The type is looked up from the fixed string "sdk", so the branch depends only on what
        // typeOf returns for it; the when has no else branch.
        return when (AppType.typeOf("sdk")) {
            AppType.Trustdockapp -> scope.get<NordarioAppStorageDataStore>() as AbstractStorageDataStore
            AppType.Sdk -> scope.get<NativeAppSdkStorageDataStore>() as AbstractStorageDataStore
        }
    }
}
