package io.nordario.app.infrastructure.datasource.storage

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import io.nordario.app.library.common.timber.Timber

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NordarioAppStorageDataStore {
    class DeleteShootingImageWorker(appContext: Context, workerParams: WorkerParameters) :
        CoroutineWorker(appContext, workerParams) {
        override suspend fun doWork(): Result {
            return withContext(Dispatchers.IO) {
                // Same folder as the non-worker deletion. The result returned to WorkManager
                // depends only on whether everything was removed.
                val isDeleted = File(applicationContext.filesDir, "shooting")
                    .deleteRecursively()
                Timber.i("delete shooting image all.")

                if (isDeleted) Result.c() else Result.b()
            }
        }
    }
}
