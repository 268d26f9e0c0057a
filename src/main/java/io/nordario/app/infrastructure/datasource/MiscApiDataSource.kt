package io.nordario.app.infrastructure.datasource

import io.nordario.app.domain.model.DataResult
import io.nordario.app.domain.model.ForceUpdateInformation
import io.nordario.app.infrastructure.api.misc.ForceUpdateApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MiscApiDataSource(
    private val miscApi: ForceUpdateApi,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun fetchForceUpdateInformation(): DataResult<ForceUpdateInformation> =
        withContext(ioDispatcher) {
            // Any thrown error becomes a Failure instead of propagating. runCatching also catches
            // CancellationException, which then returns as a Failure.
            runCatching { miscApi.fetchForceUpdateInformation() }
                .fold(
                    onSuccess = { DataResult.Success(it.toForceUpdateInformation()) },
                    onFailure = { DataResult.Failure(it) },
                )
        }
}
