/*
 * Declares how registration, authentication and personal-information results are stored, how an
 * authentication key pair is created and read back, and how the contact and user ID are read.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.Contact
import io.nordario.app.domain.model.DataResult
import io.nordario.app.domain.model.auth.PersonalInformationAuthentication
import io.nordario.app.domain.model.auth.UserAuthentication
import io.nordario.app.domain.model.auth.UserRegistration
import java.security.KeyPair
import java.security.PrivateKey

/**
 * ユーザー登録情報と認証鍵の保存
 */
interface StoreUserRegistrationsUseCase {
    suspend fun getContact(): Contact

    /**
     * The UserRegistration and UserAuthentication overloads accept the types returned by
     * UserRegistrationsCompletionResponse.toModel and
     * UserAuthenticationsCompletionResponse.toModel.
     */
    fun save(userRegistration: UserRegistration)

    fun save(userAuthentication: UserAuthentication)

    fun save(personalInformationAuthentication: PersonalInformationAuthentication)

    fun createAuthKeyPair(): KeyPair

    fun deleteAll(): Boolean

    fun deleteAuthPrivateKey()

    fun getAuthPrivateKey(): PrivateKey

    suspend fun getUserId(): DataResult<String>
}
