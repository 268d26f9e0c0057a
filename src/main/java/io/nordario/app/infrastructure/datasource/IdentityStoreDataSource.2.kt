package io.nordario.app.infrastructure.datasource

import io.nordario.app.domain.repository.IdentityStoreRepository
import io.nordario.app.domain.model.auth.PersonalInformationAuthentication
import io.nordario.app.domain.model.auth.UserAuthentication
import io.nordario.app.domain.model.auth.UserRegistration
import io.nordario.app.infrastructure.db.IdentityPreferences

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class IdentityStoreDataSource(
  private val identityPref: IdentityPreferences,
  private val ioDispatcher: CoroutineDispatcher
) : IdentityStoreRepository {

  override suspend fun getUserId(): String? {
    // Preference reads can touch disk, so they run on the IO dispatcher.
    return withContext(ioDispatcher) {
      identityPref.userId
    }
  }

  override fun save(userRegistration: UserRegistration) {
    this.identityPref.saveIdentity(userRegistration)
  }

  /**
   * Only the access token is kept from the authentication result.
   */
  override fun save(userAuthentication: UserAuthentication) {
    this.identityPref.saveAccessToken(userAuthentication.accessToken)
  }

  override fun save(personalInformationAuthentication: PersonalInformationAuthentication) {
    this.identityPref.savePersonalInformationAccessToken(personalInformationAuthentication.accessToken)
  }

  override fun deleteAll(): Boolean {
    // commit writes synchronously and returns whether the clear succeeded; this blocks the calling
    // thread.
    return this.identityPref.identityPreferences.edit().clear().commit()
  }
}
