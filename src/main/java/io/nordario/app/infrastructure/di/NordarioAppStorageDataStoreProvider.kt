package io.nordario.app.infrastructure.di

import android.app.Application
import io.nordario.app.infrastructure.datasource.storage.NordarioAppStorageDataStore
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NordarioAppStorageDataStoreProvider : (Scope, ParametersHolder) -> NordarioAppStorageDataStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NordarioAppStorageDataStore {
        // Each call builds a new data store from the Application and Dispatchers.IO; nothing is cached
        // here.
        return NordarioAppStorageDataStore(scope.get<Application>(), Dispatchers.IO)
    }
}
