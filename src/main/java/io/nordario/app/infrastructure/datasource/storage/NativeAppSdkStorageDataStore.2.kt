package io.nordario.app.infrastructure.datasource.storage

import android.app.Application
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class NativeAppSdkStorageDataStore(
    private val app: Application,
    private val dispatcher: CoroutineDispatcher,
) : AbstractStorageDataStore(
    app,
    dispatcher
) {

    /**
     * Removes the whole filesDir, not only shooting images, and leaves cacheDir untouched.
     */
    override suspend fun deleteAll() {
        withContext(dispatcher) {
            app.filesDir.deleteRecursively()
        }
    }
}
