package io.nordario.app.infrastructure.datasource

import io.nordario.app.domain.model.DataResult
import io.nordario.app.domain.model.PersonalInformation
import io.nordario.app.infrastructure.api.identity.IdentityApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Turns IdentityApi call failures into DataResult.Failure values instead of thrown exceptions.
 */
internal class IdentityApiV1DataSource(
    private val identityApi: IdentityApi,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Runs on ioDispatcher; any Throwable from the call, cancellation included, becomes Failure,
     * but toModel errors still throw.
     */
    suspend fun fetchPersonalInformation(): DataResult<PersonalInformation> = withContext(ioDispatcher) {
        // Only the API call is guarded; mapping to the model happens outside the catch.
        runCatching { identityApi.fetchPersonalInformation() }.fold(
            onSuccess = { response -> DataResult.Success(response.toModel()) },
            onFailure = { error -> DataResult.Failure(error) }
        )
    }
}
