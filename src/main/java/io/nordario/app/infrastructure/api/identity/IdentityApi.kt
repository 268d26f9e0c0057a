package io.nordario.app.infrastructure.api.identity

import io.nordario.app.infrastructure.api.identity.annotation.RetainedAnnotation
import io.nordario.app.infrastructure.api.identity.model.AuthenticationMethodResponse
import io.nordario.app.infrastructure.api.identity.model.CreateIDCardRequestParameter
import io.nordario.app.infrastructure.api.identity.model.IDCardDetailResponse
import io.nordario.app.infrastructure.api.identity.model.IDCardResponse
import io.nordario.app.infrastructure.api.identity.model.IDCardUpdateConfirmationRequestParameter
import io.nordario.app.infrastructure.api.identity.model.PersonalInformationAuthenticationCompletionRequestParameter
import io.nordario.app.infrastructure.api.identity.model.PersonalInformationAuthenticationCompletionResponse
import io.nordario.app.infrastructure.api.identity.model.PersonalInformationAuthenticationRequestParameter
import io.nordario.app.infrastructure.api.identity.model.PersonalInformationAuthenticationResponse
import io.nordario.app.infrastructure.api.identity.model.PersonalInformationResponse
import io.nordario.app.infrastructure.api.identity.model.RegistrationTokenRequestParameter
import io.nordario.app.infrastructure.api.identity.model.SubmissionAgreementResponse
import io.nordario.app.infrastructure.api.identity.model.SubmissionInformationTokenResponse
import io.nordario.app.infrastructure.api.identity.model.SubmittedServiceResponse
import io.nordario.app.infrastructure.api.identity.model.SubmittedServiceSubmissionInformationResponse
import io.nordario.app.infrastructure.api.identity.model.SubmittedServiceVerificationResponse
import io.nordario.app.infrastructure.api.identity.model.UpdateConfirmationResponse
import io.nordario.app.infrastructure.api.identity.model.UpdateIDCardRequestParameter
import io.nordario.app.infrastructure.api.identity.model.UserAuthenticationCompletionRequestParameter
import io.nordario.app.infrastructure.api.identity.model.UserAuthenticationRequestParameter
import io.nordario.app.infrastructure.api.identity.model.UserAuthenticationsCompletionResponse
import io.nordario.app.infrastructure.api.identity.model.UserAuthenticationsResponse
import io.nordario.app.infrastructure.api.identity.model.UserRegistrationCompletionRequestParameter
import io.nordario.app.infrastructure.api.identity.model.UserRegistrationRequestParameter
import io.nordario.app.infrastructure.api.identity.model.UserRegistrationsCompletionResponse
import io.nordario.app.infrastructure.api.identity.model.UserRegistrationsResponse
import io.nordario.app.infrastructure.api.identity.model.VerificationSubmissionAgreementRequestParameter
import io.nordario.app.infrastructure.api.identity.model.VerificationSubmissionRequestParameter
import io.nordario.app.infrastructure.api.verification.model.VerificationSubmissionCompletionResponse
import io.nordario.app.infrastructure.api.verification.model.VerificationSubmissionResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * [IdentityApi] interface for the Identity API, defining various endpoints for identity management.
 */
 interface IdentityApi {
    // Endpoints and Request Specifications

    /**
     * Creates a submission for the verification given by its app ID.
     *
     * This endpoint is used in conjunction with a `POST` request.
     *
     * Example:
     * ```
     * POST "/v1/verifications/{id_for_app}/submissions"
     * ```
     *
     * @see VerificationSubmissionRequestParameter for request parameter structure
     */
    @POST("/v1/verifications/{id_for_app}/submissions")
    suspend fun createVerificationSubmission(
        @Path("id_for_app") verificationId: String,
        @Body requestParameter: VerificationSubmissionRequestParameter,
    ): VerificationSubmissionResponse

    /**
     * Completes a verification submission.
     *
     * This endpoint is used in conjunction with a `POST` request.
     *
     * Example:
     * ```
     * POST "/v1/verification_submissions/{id}/completion"
     * ```
     *
     * @see VerificationSubmissionCompletionResponse for response structure
     */
    @POST("/v1/verification_submissions/{id}/completion")
    suspend fun completeVerificationSubmission(
        @Path("id") submissionId: String,
    ): VerificationSubmissionCompletionResponse

    /**
     * The path for deleting a specific verification submission.
     *
     * This endpoint is used in conjunction with a `DELETE` request.
     *
     * Example:
     * ```
     * DELETE "/v1/verification_submissions/{id}"
     * ```
     */
    @DELETE("/v1/verification_submissions/{id}")
    suspend fun deleteVerificationSubmission(
        @Path("id") submissionId: String,
    )

    /**
     * Creates a submission agreement for the verification given by its app ID.
     *
     * This endpoint is used in conjunction with a `POST` request.
     *
     * Example:
     * ```
     * POST "/v1/verifications/{id_for_app}/submission_agreement"
     * ```
     *
     * @param verificationId The app ID of the verification.
     * @return the [SubmissionAgreementResponse].
     */
    @POST("/v1/verifications/{id_for_app}/submission_agreement")
    suspend fun createSubmissionAgreement(
        @Path("id_for_app") verificationId: String,
        @Body requestParameter: VerificationSubmissionAgreementRequestParameter,
    ): SubmissionAgreementResponse

    /**
     * Update FCM registration token.
     *
     * This endpoint handles a `PUT` request to update FCM registration tokens.
     *
     * Example:
     * ```
     * PUT "/v1/current_user/notification/fcm_registration_token"
     * ```
     *
     * @param requestParameter An object containing updated registration token info.
     */
    @PUT("/v1/current_user/notification/fcm_registration_token")
    suspend fun updateFcmRegistrationToken(
        @Body requestParameter: RegistrationTokenRequestParameter,
    )

    /**
     * Delete FCM registration token.
     *
     * This endpoint handles a `DELETE` request to remove FCM registration tokens from the server.
     *
     * Example:
     * ```
     * DELETE "/v1/current_user/notification/fcm_registration_token"
     * ```
     */
    @DELETE("/v1/current_user/notification/fcm_registration_token")
    suspend fun deleteFcmRegistrationToken()

    /**
     * User registrations completion.
     *
     * This endpoint is used in conjunction with a `POST` request to complete user registrations.
     *
     * Example:
     * ```
     * POST "/v1/user_registrations/{id}/completion"
     * ```
     *
     * @return the [UserRegistrationsCompletionResponse].
     * @see UserRegistrationCompletionRequestParameter for request parameter structure
     */
    @POST("/v1/user_registrations/{id}/completion")
    suspend fun completeUserRegistration(
        @Path("id") id: String,
        @Body requestParameter: UserRegistrationCompletionRequestParameter,
    ): UserRegistrationsCompletionResponse

    /**
     * User registrations.
     *
     * This endpoint is used in conjunction with a `POST` request to register users.
     *
     * Example:
     * ```
     * POST "/v1/user_registrations"
     * ```
     *
     * @return the [UserRegistrationsResponse].
     * @see UserRegistrationRequestParameter for request parameter structure
     */
    @POST("/v1/user_registrations")
    suspend fun createUserRegistration(
        @Body requestParameter: UserRegistrationRequestParameter,
    ): UserRegistrationsResponse

    /**
     * Lists the current user's services; an empty JSON array yields an empty list. The leading
     * slash resolves this path against the base URL's host, dropping any path the base URL has, as
     * with every endpoint here.
     */
    @GET("/v1/current_user/services")
    suspend fun fetchServices(): List<SubmittedServiceResponse>

    /**
     * Fetches one service. Retrofit URL-encodes id, so a slash in it is sent as %2F rather than as
     * a path separator.
     */
    @GET("/v1/current_user/services/{id}")
    suspend fun fetchService(
        @Path("id") id: String,
    ): SubmittedServiceResponse

    /**
     * Fetches the submission information of the service with the given id.
     */
    @GET("/v1/current_user/services/{id}/submission_information")
    suspend fun fetchServiceSubmissionInformation(
        @Path("id") id: String,
    ): SubmittedServiceSubmissionInformationResponse

    /**
     * Fetches the verifications of the service with the given id as a list.
     */
    @GET("/v1/current_user/services/{id}/verifications")
    suspend fun fetchServiceVerifications(
        @Path("id") id: String,
    ): List<SubmittedServiceVerificationResponse>

    /**
     * This endpoint is utilized in conjunction with a GET request to fetch the user's ID card detail.
     *
     * Example of the full URL:
     * ```
     * GET "/v1/current_user/nordario_id_card/detail"
     * ```
     *
     * @see IDCardDetailResponse: for JSON response structure
     */
    @GET("/v1/current_user/nordario_id_card/detail")
    suspend fun fetchIDCardDetail(): IDCardDetailResponse

    /**
     * This endpoint is utilized in conjunction with a GET request to fetch the user's personal information.
     *
     * Example of the full URL:
     * ```
     * GET "/v1/current_user/personal_information"
     * ```
     *
     * @see PersonalInformationResponse: for JSON response structure
     */
    @RetainedAnnotation
    @GET("/v1/current_user/personal_information")
    suspend fun fetchPersonalInformation(): PersonalInformationResponse

    /**
     * Fetches an AuthenticationMethodResponse; the request carries no parameters or body.
     */
    @GET("/v1/nordario_id_card_verification_methods")
    suspend fun fetchAuthenticationMethodTypeForNoQrCode(): AuthenticationMethodResponse

    /**
     *
     * @return the [SubmissionInformationTokenResponse].
     * @see PersonalInformationAuthenticationRequestParameter for request parameter structure
     */
    @POST("/v1/nordario_id_card_verification_submission_information_tokens/")
    suspend fun createSubmissionInformationToken(
        @Body requestParameter: PersonalInformationAuthenticationRequestParameter,
    ): SubmissionInformationTokenResponse

    @POST("/v1/current_user/personal_information_authentications")
    suspend fun createPersonalInformationAuthentication(): PersonalInformationAuthenticationResponse

    /**
     * Completes the personal information authentication with the given id, sending the completion
     * parameters as the body.
     */
    @POST("/v1/current_user/personal_information_authentications/{id}/completion")
    suspend fun completePersonalInformationAuthentication(
        @Path("id") id: String,

        @Body requestParameter: PersonalInformationAuthenticationCompletionRequestParameter,
    ): PersonalInformationAuthenticationCompletionResponse

    /**
     * POST creates and PUT updates the same ID card path. Both, like the GET below, return
     * IDCardResponse.
     */
    @POST("/v1/current_user/nordario_id_card")
    suspend fun createIDCard(
        @Body requestParameter: CreateIDCardRequestParameter,
    ): IDCardResponse

    /**
     * Posts the update confirmation parameters for the ID card and returns an
     * UpdateConfirmationResponse.
     */
    @POST("/v1/current_user/nordario_id_card_update_confirmation")
    suspend fun createIDCardUpdateConfirmation(
        @Body requestParameter: IDCardUpdateConfirmationRequestParameter,
    ): UpdateConfirmationResponse

    /**
     * Sends requestParameter as the new state of the current user's ID card.
     */
    @PUT("/v1/current_user/nordario_id_card")
    suspend fun updateIDCard(
        @Body requestParameter: UpdateIDCardRequestParameter,
    ): IDCardResponse

    /**
     * Fetches the current user's ID card.
     */
    @GET("/v1/current_user/nordario_id_card")
    suspend fun fetchIDCard(): IDCardResponse

    /**
     * Deletes the current user. Unlike the other endpoints it returns the whole Response, so the
     * caller gets the status code and headers rather than only a decoded body.
     */
    @DELETE("/v1/current_user")
    suspend fun deleteUser(): Response<Unit>


    /**
     * The trailing slash is part of the path as sent, so the request targets
     * "/v1/user_authentications/" exactly.
     */
    @POST("/v1/user_authentications/")
    suspend fun createUserAuthentication(@Body requestParameter: UserAuthenticationRequestParameter): UserAuthenticationsResponse

    /**
     * Completes the user authentication with the given id. Unlike the creation path, this path has
     * no trailing slash.
     */
    @POST("/v1/user_authentications/{id}/completion")
    suspend fun completeUserAuthentication(
        @Path("id") id: String,
        @Body requestParameter:UserAuthenticationCompletionRequestParameter
    ) : UserAuthenticationsCompletionResponse
}
