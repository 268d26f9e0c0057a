package io.nordario.app.infrastructure.di

import android.app.Application
import io.nordario.app.infrastructure.datasource.storage.NativeAppSdkStorageDataStore
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NativeAppSdkStorageDataStoreProvider : (Scope, ParametersHolder) -> NativeAppSdkStorageDataStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NativeAppSdkStorageDataStore {
        // Each call builds a new data store from the Application and Dispatchers.IO; nothing is cached
        // here.
        return NativeAppSdkStorageDataStore(scope.get<Application>(), Dispatchers.IO)
    }
}
