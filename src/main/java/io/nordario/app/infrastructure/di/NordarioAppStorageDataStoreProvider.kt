package io.nordario.app.infrastructure.di

import android.app.Application
import io.nordario.app.infrastructure.datasource.storage.NordarioAppStorageDataStore
import kotlinx.coroutines.x0_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NordarioAppStorageDataStoreProvider : (Scope, ParametersHolder) -> NordarioAppStorageDataStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NordarioAppStorageDataStore {
        // Each call builds a new data store from the Application and x0_2.b(); nothing is cached
        // here.
        return NordarioAppStorageDataStore(scope.get<Application>(), x0_2.b())
    }
}
