/*
 * Declares the Retrofit endpoints a signed-in user's app calls to drive an OIDC authentication
 * transaction. All of them are suspend functions, so callers run them from a coroutine. Two calls
 * are addressed by a ticket id and the other five by a transaction id; nothing in this interface
 * maps one id to the other. Calls that return nothing signal success only by completing, since
 * Retrofit throws an HttpException for a non-2xx status.
 */
package io.nordario.app.infrastructure.api.oidc

import io.nordario.app.infrastructure.api.oidc.model.OidcAgreementResponseEntity
import io.nordario.app.infrastructure.api.oidc.model.OidcCompletionResponseEntity
import io.nordario.app.infrastructure.api.oidc.model.OidcEntryResponseEntity
import io.nordario.app.infrastructure.api.oidc.model.OidcTicketQrCodePinConfirmationRequestEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OidcApi {
    /**
     * Each path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL carries.
     */
    @POST("/v1/current_user/oidc_auth_transaction_tickets/{oidc_auth_transaction_ticket_id}/user_authentication")
    suspend fun confirmUserAuthentication(
        @Path("oidc_auth_transaction_ticket_id") oidcAuthTransactionTicketId: String,
    )

    /**
     * The request body is encoded by whichever converter the Retrofit instance is built with.
     */
    @POST("/v1/current_user/oidc_auth_transactions/{oidc_auth_transaction_id}/ticket_qr_code_pin_confirmation")
    suspend fun confirmTicketQrCodePin(
        @Path("oidc_auth_transaction_id") oidcAuthTransactionId: String,
        @Body request: OidcTicketQrCodePinConfirmationRequestEntity,
    )

    @GET("/v1/current_user/oidc_auth_transactions/{oidc_auth_transaction_id}/agreement_information")
    suspend fun getAgreement(
        @Path("oidc_auth_transaction_id") oidcAuthTransactionId: String,
    ): OidcAgreementResponseEntity

    @POST("/v1/current_user/oidc_auth_transactions/{oidc_auth_transaction_id}/agreements/consent")
    suspend fun consentToAgreements(
        @Path("oidc_auth_transaction_id") oidcAuthTransactionId: String,
    )

    /**
     * Same path as consentToAgreements except for the last segment.
     */
    @POST("/v1/current_user/oidc_auth_transactions/{oidc_auth_transaction_id}/agreements/dissent")
    suspend fun dissentToAgreements(
        @Path("oidc_auth_transaction_id") oidcAuthTransactionId: String,
    )

    @POST("/v1/current_user/oidc_auth_transactions/{oidc_auth_transaction_id}/completion")
    suspend fun completeTransaction(
        @Path("oidc_auth_transaction_id") oidcAuthTransactionId: String,
    ): OidcCompletionResponseEntity

    @POST("/v1/current_user/oidc_auth_transaction_tickets/{oidc_auth_transaction_ticket_id}/entry")
    suspend fun fetchEntry(
        @Path("oidc_auth_transaction_ticket_id") oidcAuthTransactionTicketId: String,
    ): OidcEntryResponseEntity
}
