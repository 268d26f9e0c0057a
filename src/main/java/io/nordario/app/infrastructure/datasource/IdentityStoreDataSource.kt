package io.nordario.app.infrastructure.datasource

import android.content.SharedPreferences
import io.nordario.app.domain.model.DataResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** ユーザーIDを管理するストア. */
internal class IdentityStoreDataSource(
    private val identityPref: SharedPreferences,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Runs on ioDispatcher because SharedPreferences may read from disk.
     */
    suspend fun getUserId(): DataResult<String> =
        withContext(ioDispatcher) {
            // A missing key returns the "" default, so the !! is not hit for it. Missing and empty
            // both end in Failure.
            val userId = identityPref.getString("userId", "")!!
            if (userId.isNotEmpty()) DataResult.Success(userId)
            else DataResult.Failure(Exception("userIdが存在しません"))
        }
}
