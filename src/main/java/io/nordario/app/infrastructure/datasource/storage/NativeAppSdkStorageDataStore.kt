/*
 * Storage data store whose deleteAll removes the app-private shooting folder and its contents on
 * the given dispatcher, logging whether deletion succeeded.
 */
package io.nordario.app.infrastructure.datasource.storage

import android.app.Application

import io.nordario.app.library.common.timber.Timber

import java.io.File

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class NativeAppSdkStorageDataStore(
    private val sdkApplication: Application,
    private val sdkDispatcher: CoroutineDispatcher
) : AbstractStorageDataStore(
    sdkApplication,
    sdkDispatcher
) {
    /**
     * delete shooting image all.
     */
    override suspend fun deleteAll(): Unit = withContext(sdkDispatcher) {
        // deleteRecursively yields false if any file stays; that result is only logged.
        File(sdkApplication.filesDir, "shooting")
            .deleteRecursively()
            .also {
                Timber.i("delete shooting image all. isDeleted= $it")
            }
    }
}
