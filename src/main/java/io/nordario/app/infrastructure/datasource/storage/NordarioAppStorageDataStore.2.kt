package io.nordario.app.infrastructure.datasource.storage

import android.app.Application
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineDispatcher

internal class NordarioAppStorageDataStore(
    private val app: Application,
    dispatcher: CoroutineDispatcher,
) : AbstractStorageDataStore(
    app = app,
    dispatcher = dispatcher
) {

    /**
     * Returns as soon as the request is enqueued, so files may still exist afterwards. WorkManager
     * persists the request, so it can still run after a process restart.
     */
    override suspend fun deleteAll() {
        // 削除処理は WorkManager のワーカーに委ねる
        val workRequest = OneTimeWorkRequest
            .Builder(DeleteShootingImageWorker::class.java)
            .build()
        WorkManager.getInstance(app)
            .enqueue(workRequest)
    }
}
