package io.nordario.app.infrastructure.di

import android.app.Application
import io.nordario.app.infrastructure.datasource.storage.NativeAppSdkStorageDataStore
import kotlinx.coroutines.x0_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NativeAppSdkStorageDataStoreProvider : (Scope, ParametersHolder) -> NativeAppSdkStorageDataStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NativeAppSdkStorageDataStore {
        // Each call builds a new data store from the Application and x0_2.b(); nothing is cached
        // here.
        return NativeAppSdkStorageDataStore(scope.get<Application>(), x0_2.b())
    }
}
