/*
 * Puts the identity store, device info and auth key store behind one use case. The save overloads,
 * deleteAll and getUserId go to the identity store. Key pair creation, private key lookup and
 * private key deletion go to the key store. getContact pairs the stored user id with the current
 * app version.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.Contact
import io.nordario.app.domain.model.DataResult
import io.nordario.app.domain.model.auth.PersonalInformationAuthentication
import io.nordario.app.domain.model.auth.UserAuthentication
import io.nordario.app.domain.model.auth.UserRegistration
import io.nordario.app.domain.repository.AuthKeyStoreRepository
import io.nordario.app.domain.repository.DeviceInfoRepository
import io.nordario.app.domain.repository.IdentityStoreRepository
import java.security.KeyPair
import java.security.PrivateKey

class StoreUserRegistrationsUseCaseImpl(
    private val identityDataSource: IdentityStoreRepository,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val authKeyStoreRepository: AuthKeyStoreRepository
) : StoreUserRegistrationsUseCase {
    override suspend fun getContact(): Contact {
        // A Failure from getUserId is rethrown as its exception, so getContact either returns a
        // complete Contact or throws. getUserId below instead hands back the DataResult unchanged.
        return when (val result = identityDataSource.getUserId()) {
            is DataResult.Success -> Contact(
                result.data,
                deviceInfoRepository.getCurrentAppVersion()
            )

            is DataResult.Failure -> throw result.ex
        }
    }

    override fun save(userRegistration: UserRegistration) {
        identityDataSource.save(userRegistration)
    }

    override fun save(userAuthentication: UserAuthentication) {
        identityDataSource.save(userAuthentication)
    }

    override fun save(personalInformationAuthentication: PersonalInformationAuthentication) {
        identityDataSource.save(personalInformationAuthentication)
    }

    override fun createAuthKeyPair(): KeyPair {
        return authKeyStoreRepository.createKeyPair()
    }

    /**
     * Returns the identity store's Boolean result unchanged. The auth private key is not removed
     * here, so that needs a separate deleteAuthPrivateKey call.
     */
    override fun deleteAll(): Boolean {
        return identityDataSource.deleteAll()
    }

    override fun deleteAuthPrivateKey() {
        authKeyStoreRepository.deletePrivateKey()
    }

    override fun getAuthPrivateKey(): PrivateKey {
        return authKeyStoreRepository.getPrivateKey()
    }

    override suspend fun getUserId(): DataResult<String> {
        return identityDataSource.getUserId()
    }
}
