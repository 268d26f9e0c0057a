package io.nordario.app.infrastructure.datasource

import io.nordario.app.domain.model.DataResult
import io.nordario.app.domain.model.ForceUpdateInformation
import io.nordario.app.domain.repository.ApplicationUpdateInformationRepository
import io.nordario.app.infrastructure.api.misc.ForceUpdateApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MiscApiDataSource(
    private val miscApi: ForceUpdateApi,
    private val ioDispatcher: CoroutineDispatcher,
) : ApplicationUpdateInformationRepository {
    override suspend fun fetchForceUpdateInformation(): DataResult<ForceUpdateInformation> =
        withContext(ioDispatcher) {
            // Any thrown error becomes a Failure instead of propagating. runCatching also catches
            // CancellationException, which then returns as a Failure. A null body fails too.
            runCatching { checkNotNull(miscApi.fetchForceUpdateInformation()).toForceUpdateInformation() }
                .fold(
                    onSuccess = { DataResult.Success(it) },
                    onFailure = { DataResult.Failure(it) },
                )
        }
}
