/*
 * Storage data store whose deleteAll hands deletion of the shooting folder to WorkManager instead
 * of deleting inline, so the call returns once the request is enqueued, before any file is
 * removed.
 */
package io.nordario.app.infrastructure.datasource.storage

import android.app.Application
import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import io.nordario.app.library.common.timber.Timber

import java.io.File

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NordarioAppStorageDataStore(
    private val app: Application,
    dispatcher: CoroutineDispatcher,
) : AbstractStorageDataStore(
    app,
    dispatcher
) {

    override suspend fun deleteAll() {
        // 削除処理は WorkManager のワーカーに委ねる
        val workRequest = OneTimeWorkRequest
            .Builder(DeleteShootingImageWorker::class.java)
            .build()
        WorkManager.getInstance(app)
            .enqueue(workRequest)
    }

    /**
     * WorkManager creates this worker by class, so it must keep this constructor signature.
     */
    class DeleteShootingImageWorker(appContext: Context, workerParams: WorkerParameters) :
        CoroutineWorker(appContext, workerParams) {
        override suspend fun doWork(): Result {
            return withContext(Dispatchers.IO) {
                val isDeleted = File(applicationContext.filesDir, "shooting")
                    .deleteRecursively()
                Timber.i("delete shooting image all.")

                // Failure means deleteRecursively left some file in place; WorkManager then marks
                // the work failed and does not retry it.
                if (isDeleted) Result.success() else Result.failure()
            }
        }
    }
}
