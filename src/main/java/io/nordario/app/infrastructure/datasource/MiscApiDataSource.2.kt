package io.nordario.app.infrastructure.datasource

import io.nordario.app.domain.model.ForceUpdateInformation
import io.nordario.app.domain.repository.ApplicationUpdateInformationRepository
import io.nordario.app.infrastructure.api.misc.ForceUpdateApi

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MiscApiDataSource constructor(
  private val miscApi: ForceUpdateApi,
  private val ioDispatcher: CoroutineDispatcher
) : ApplicationUpdateInformationRepository {

  override suspend fun fetchForceUpdateInformation(): ForceUpdateInformation {
    // Moves the network call onto the IO dispatcher; API errors are not caught and reach the
    // caller.
    return withContext(ioDispatcher) {
      miscApi.fetchForceUpdateInformation()
    }
  }
}
