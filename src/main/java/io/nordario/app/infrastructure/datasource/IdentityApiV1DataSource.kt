/*
 * Implements five repository interfaces in one class by passing each call to IdentityApi. Domain
 * inputs are wrapped in request parameter objects, and responses are mapped back with toModel. The
 * class keeps no state besides the two constructor values, so calls do not depend on each other.
 * API errors reach the caller unchanged, except in fetchServices and fetchPersonalInformation.
 * Both authentication flows come in pairs: a create call returns an id, and a completion call
 * takes an id together with a signature.
 */
package io.nordario.app.infrastructure.datasource

import io.nordario.app.domain.extension.format
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppVersion
import io.nordario.app.domain.model.AuthenticationMethodType
import io.nordario.app.domain.model.DataResult
import io.nordario.app.domain.model.DeviceToken
import io.nordario.app.domain.model.PersonalInformation
import io.nordario.app.domain.model.auth.UserAuthenticationChallenge
import io.nordario.app.domain.repository.IDCardRepository
import io.nordario.app.domain.repository.IdentityRepository
import io.nordario.app.domain.repository.LoggedInUserRepository
import io.nordario.app.domain.repository.PersonalInformationRepository
import io.nordario.app.domain.repository.PushNotificationSettingRepository
import io.nordario.app.infrastructure.api.identity.IdentityApi
import io.nordario.app.infrastructure.api.identity.model.AuthenticationMethodMapper
import io.nordario.app.infrastructure.api.identity.model.CreateIDCardRequestParameter
import io.nordario.app.infrastructure.api.identity.model.IDCardUpdateConfirmationRequestParameter
import io.nordario.app.infrastructure.api.identity.model.PersonalInformationAuthenticationCompletionRequestParameter
import io.nordario.app.infrastructure.api.identity.model.UpdateIDCardRequestParameter
import io.nordario.app.infrastructure.api.identity.model.UserAuthenticationCompletionRequestParameter
import io.nordario.app.infrastructure.api.identity.model.UserAuthenticationRequestParameter
import io.nordario.app.infrastructure.api.identity.model.UserRegistrationCompletionRequestParameter
import io.nordario.app.infrastructure.api.identity.model.UserRegistrationRequestParameter
import io.nordario.app.infrastructure.api.identity.model.toRegistrationTokenRequestParameter

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Suppress("EXPLICIT_DISPATCHER_USAGE")
class IdentityApiV1DataSource(
    private val identityApi: IdentityApi,
    private val ioDispatcher: CoroutineDispatcher
) : IdentityRepository, IDCardRepository, LoggedInUserRepository, PushNotificationSettingRepository,
    PersonalInformationRepository {

    /**
     * Sends only the id, wrapped in IDCardUpdateConfirmationRequestParameter; any error from the
     * API call propagates.
     */
    override suspend fun confirmUpdatePossible(id: String) =
        identityApi.createIDCardUpdateConfirmation(
            IDCardUpdateConfirmationRequestParameter(
                id
            )
        ).toModel()

    /**
     * A null name or birth day is sent as an empty string rather than omitted, so a
     * PersonalInformation with birthDay null produces birth "". When present, birthDay is
     * converted by the format extension.
     */
    override suspend fun create(id: String, information: PersonalInformation) =
        identityApi.createIDCard(
            CreateIDCardRequestParameter(
                verificationIdForApp = id,
                personalInformation = CreateIDCardRequestParameter.PersonalInformationEntity(
                    name = information.name ?: "",
                    birth = information.birthDay?.format() ?: ""
                )
            )
        ).toModel()

    override suspend fun detail() =
        identityApi.fetchIDCardDetail().toModel()

    override suspend fun fetch() =
        identityApi.fetchIDCard().toModel()

    override suspend fun fetchAuthenticationMethodTypeForNoQrCode() =
        identityApi.fetchAuthenticationMethodTypeForNoQrCode().toModel()

    /**
     * The id goes straight to the API as a path-style argument, with no request parameter object.
     */
    override suspend fun fetchService(id: String) =
        identityApi.fetchService(id).toModel()

    override suspend fun fetchServiceSubmissionInformation(id: String) =
        identityApi.fetchServiceSubmissionInformation(id).toModel()

    /**
     * Each element is mapped on its own, so an empty response gives an empty list.
     */
    override suspend fun fetchServiceVerifications(id: String) =
        identityApi.fetchServiceVerifications(id).map { it.toModel() }

    override suspend fun fetchServices() =
        try {
            // The catch covers both the API call and the toModel mapping of each element.
            identityApi.fetchServices().map { it.toModel() }
        } catch (e: Throwable) {
            // Without personal authorization the user simply has no services yet.
            when (e) {
                is AppError.PersonalAuthorization -> {
                    emptyList()
                }
                else -> {
                    // The catch takes every Throwable, so this rethrow is what lets coroutine
                    // cancellation and all other errors reach the caller.
                    throw e
                }
            }
        }

    /**
     * A new AuthenticationMethodMapper is built with null on each call, and its fromModel turns
     * the domain type into the value the API takes.
     */
    override suspend fun fetchVerificationSubmissionInformationToken(
        type: AuthenticationMethodType
    ) =
        identityApi.createSubmissionInformationToken(
            AuthenticationMethodMapper(null).fromModel(
                type
            )
        ).toModel()

    override suspend fun sendPersonalInformationAuthentication() =
        identityApi.createPersonalInformationAuthentication().toModel()

    /**
     * firstValue and secondValue map in order to the signature and device fields, so
     * swapping them swaps the fields sent.
     */
    override suspend fun sendPersonalInformationAuthenticationCompletion(
        id: String,
        firstValue: String,
        secondValue: String
    ) =
        identityApi.completePersonalInformationAuthentication(
            id,
            PersonalInformationAuthenticationCompletionRequestParameter(
                signature = firstValue,
                device = secondValue
            )
        ).toModel()

    /**
     * Unlike the other methods, this builds its result directly from the response's id and
     * challenge fields instead of calling toModel.
     */
    override suspend fun sendUserAuthentications(userId: String): UserAuthenticationChallenge {
        val response = identityApi.createUserAuthentication(
            UserAuthenticationRequestParameter(
                userId
            )
        )
        return UserAuthenticationChallenge(
            response.id, response.challenge
        )
    }

    /**
     * The app version is split into two fields, and the numeric code is sent as text. For example,
     * code 42 goes out as "42".
     */
    override suspend fun sendUserAuthenticationsCompletion(
        id: String,
        firstValue: String,
        version: AppVersion
    ) =
        identityApi.completeUserAuthentication(
            id, UserAuthenticationCompletionRequestParameter(
                signature = firstValue,
                appVersion = version.name.value,
                appVersionCode = version.code.value.toString()
            )
        ).toModel()

    /**
     * Only the id is sent; the response is mapped with toModel like the other create calls.
     */
    override suspend fun sendUserRegistrations(id: String) =
        identityApi.createUserRegistration(
            UserRegistrationRequestParameter(
                id
            )
        ).toModel()

    /**
     * Argument order matters: firstValue is the signature and secondValue the push notification
     * token, sent as device.
     */
    override suspend fun sendUserRegistrationsCompletion(
        id: String,
        firstValue: String,
        secondValue: String
    ) =
        identityApi.completeUserRegistration(
            id, UserRegistrationCompletionRequestParameter(
                signature = firstValue,
                device = secondValue
            )
        ).toModel()

    /**
     * Unlike create, the update request carries only the verification id and no personal
     * information.
     */
    override suspend fun update(id: String) =
        identityApi.updateIDCard(
            UpdateIDCardRequestParameter(
                verificationIdForApp = id
            )
        ).toModel()

    /**
     * Returns Unit and discards any API result; failures still propagate.
     */
    override suspend fun deleteDeviceToken() {
        identityApi.deleteFcmRegistrationToken()
    }

    /**
     * Like deleteDeviceToken, this returns nothing and lets API errors propagate.
     */
    override suspend fun deleteUser() {
        identityApi.deleteUser()
    }

    /**
     * This is the only method moved onto ioDispatcher. Other methods leave thread choice to
     * IdentityApi or the caller. Any Throwable from the call, cancellation included, becomes
     * Failure, but toModel errors still throw.
     */
    override suspend fun fetchPersonalInformation(): DataResult<PersonalInformation> = withContext(ioDispatcher) {
        // Only the API call is guarded; mapping to the model happens outside the catch.
        runCatching { identityApi.fetchPersonalInformation() }.fold(
            onSuccess = { response -> DataResult.Success(response.toModel()) },
            onFailure = { error -> DataResult.Failure(error) }
        )
    }

    /**
     * The domain token is converted by the toRegistrationTokenRequestParameter extension before
     * being sent.
     */
    override suspend fun updateDeviceToken(token: DeviceToken) {
        identityApi.updateFcmRegistrationToken(token.toRegistrationTokenRequestParameter())
    }
}
