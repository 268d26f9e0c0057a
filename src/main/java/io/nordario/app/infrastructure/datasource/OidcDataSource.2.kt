package io.nordario.app.infrastructure.datasource

import io.nordario.app.domain.model.Agreement
import io.nordario.app.domain.model.auth.UserAuthentication
import io.nordario.app.domain.repository.OidcTransactionAuthenticationRepository
import io.nordario.app.infrastructure.api.oidc.OidcApi

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Every call runs the OIDC request on the IO dispatcher; API errors are not caught, and no state
 * is kept between steps.
 */
class OidcDataSource(
  private val oidcApi: OidcApi,
  private val ioDispatcher: CoroutineDispatcher
) : OidcTransactionAuthenticationRepository {

  override suspend fun start(ticketId: String): Agreement {
    return withContext(ioDispatcher) { oidcApi.start(ticketId) }
  }

  override suspend fun getAgreement(ticketId: String): Agreement? {
    return withContext(ioDispatcher) { oidcApi.getAgreement(ticketId) }
  }

  override suspend fun submitPin(ticketId: String, pin: String) {
    withContext(ioDispatcher) { oidcApi.submitPin(ticketId, pin) }
  }

  override suspend fun submitConsent(ticketId: String) {
    withContext(ioDispatcher) { oidcApi.submitConsent(ticketId) }
  }

  override suspend fun submitDissent(ticketId: String) {
    withContext(ioDispatcher) { oidcApi.submitDissent(ticketId) }
  }

  override suspend fun complete(ticketId: String) {
    withContext(ioDispatcher) { oidcApi.complete(ticketId) }
  }

  override suspend fun userAuthentication(ticketId: String): UserAuthentication {
    return withContext(ioDispatcher) { oidcApi.userAuthentication(ticketId) }
  }
}
