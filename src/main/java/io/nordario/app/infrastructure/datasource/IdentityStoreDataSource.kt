/*
 * Stores and reads the user's identity data through IdentityPreferences. The user ID is read on
 * the IO dispatcher. The three save overloads pass the registration data and the two access tokens
 * to the preferences, and deleteAll wipes the stored values in one commit.
 */
package io.nordario.app.infrastructure.datasource

import io.nordario.app.domain.model.DataResult
import io.nordario.app.domain.repository.IdentityStoreRepository
import io.nordario.app.domain.model.auth.PersonalInformationAuthentication
import io.nordario.app.domain.model.auth.UserAuthentication
import io.nordario.app.domain.model.auth.UserRegistration
import io.nordario.app.infrastructure.db.IdentityPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** ユーザーIDを管理するストア. */
class IdentityStoreDataSource(
    private val identityPref: IdentityPreferences,
    private val ioDispatcher: CoroutineDispatcher,
) : IdentityStoreRepository {

    override suspend fun getUserId(): DataResult<String> =
        withContext(ioDispatcher) {
            // A missing key falls back to the empty default, so an absent ID and an empty ID both
            // return Failure.
            val userId = identityPref.sharedPreferences.getString("userId", "")!!
            if (userId.isNotEmpty()) DataResult.Success(userId)
            else DataResult.Failure(Exception("userIdが存在しません"))
        }

  override fun save(userRegistration: UserRegistration) {
    this.identityPref.saveIdentity(userRegistration)
  }

  override fun save(userAuthentication: UserAuthentication) {
    this.identityPref.saveAccessToken(userAuthentication.accessToken)
  }

  override fun save(personalInformationAuthentication: PersonalInformationAuthentication) {
    this.identityPref.savePersonalInformationAccessToken(personalInformationAuthentication.accessToken)
  }

  override fun deleteAll(): Boolean {
    // clear removes every key in this SharedPreferences. commit writes synchronously and returns
    // whether the write succeeded.
    return this.identityPref.sharedPreferences.edit().clear().commit()
  }
}
