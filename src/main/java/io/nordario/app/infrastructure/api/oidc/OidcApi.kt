package io.nordario.app.infrastructure.api.oidc

import io.nordario.app.infrastructure.api.oidc.model.OidcAgreementResponseEntity
import io.nordario.app.infrastructure.api.oidc.model.OidcCompletionResponseEntity
import io.nordario.app.infrastructure.api.oidc.model.OidcEntryResponseEntity
import io.nordario.app.infrastructure.api.oidc.model.OidcTicketQrCodePinConfirmationRequestEntity
import ml.a_2
import ml.f_2
import ml.o_2
import ml.s_2

/**
 * Calls in the ticket-based group take a ticket id; all others take the transaction id the ticket
 * leads to, so the two ids must not be swapped.
 */
interface OidcApi {
    /**
     * Takes a ticket id, not a transaction id, like fetchEntry.
     */
    @o_2("/v1/current_user/oidc_auth_transaction_tickets/{oidc_auth_transaction_ticket_id}/user_authentication")
    suspend fun confirmUserAuthentication(
        @s_2("oidc_auth_transaction_ticket_id") oidcAuthTransactionTicketId: String,
    )

    /**
     * The PIN travels in the request body; only the transaction id is in the path.
     */
    @o_2("/v1/current_user/oidc_auth_transactions/{oidc_auth_transaction_id}/ticket_qr_code_pin_confirmation")
    suspend fun confirmTicketQrCodePin(
        @s_2("oidc_auth_transaction_id") oidcAuthTransactionId: String,
        @a_2 request: OidcTicketQrCodePinConfirmationRequestEntity,
    )

    @f_2("/v1/current_user/oidc_auth_transactions/{oidc_auth_transaction_id}/agreement_information")
    suspend fun getAgreement(
        @s_2("oidc_auth_transaction_id") oidcAuthTransactionId: String,
    ): OidcAgreementResponseEntity

    /**
     * Consent and dissent are separate endpoints on the same transaction and return nothing to
     * inspect.
     */
    @o_2("/v1/current_user/oidc_auth_transactions/{oidc_auth_transaction_id}/agreements/consent")
    suspend fun consentToAgreements(
        @s_2("oidc_auth_transaction_id") oidcAuthTransactionId: String,
    )

    @o_2("/v1/current_user/oidc_auth_transactions/{oidc_auth_transaction_id}/agreements/dissent")
    suspend fun dissentToAgreements(
        @s_2("oidc_auth_transaction_id") oidcAuthTransactionId: String,
    )

    /**
     * The only transaction call besides getAgreement that returns a body.
     */
    @o_2("/v1/current_user/oidc_auth_transactions/{oidc_auth_transaction_id}/completion")
    suspend fun completeTransaction(
        @s_2("oidc_auth_transaction_id") oidcAuthTransactionId: String,
    ): OidcCompletionResponseEntity

    /**
     * Takes a ticket id; its response is the usual way into the transaction-based calls.
     */
    @o_2("/v1/current_user/oidc_auth_transaction_tickets/{oidc_auth_transaction_ticket_id}/entry")
    suspend fun fetchEntry(
        @s_2("oidc_auth_transaction_ticket_id") oidcAuthTransactionTicketId: String,
    ): OidcEntryResponseEntity
}
