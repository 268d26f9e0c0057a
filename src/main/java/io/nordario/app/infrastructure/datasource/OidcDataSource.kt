/*
 * Adapts the OIDC HTTP API to the transaction authentication repository, running each call inside
 * withContext on the injected IO dispatcher and mapping response entities to domain models. A
 * ticket id drives userAuthentication and start; start returns the transaction id that every later
 * call takes, along with flags telling the caller whether a PIN or an agreement step applies. The
 * class keeps no state of its own, so the caller carries ids between calls and picks their order.
 */
package io.nordario.app.infrastructure.datasource

import io.nordario.app.domain.model.IDCard
import io.nordario.app.domain.model.PersonalInformation
import io.nordario.app.domain.model.oidc.OidcAgreement
import io.nordario.app.domain.model.oidc.OidcTransaction
import io.nordario.app.domain.repository.OidcTransactionAuthenticationRepository
import io.nordario.app.infrastructure.api.oidc.OidcApi
import io.nordario.app.infrastructure.api.oidc.model.OidcTicketQrCodePinConfirmationRequestEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.net.URI

/**
 * Runs every OIDC API call on the IO dispatcher.
 */
class OidcDataSource(
    private val oidcApi: OidcApi,
    private val ioDispatcher: CoroutineDispatcher,
) : OidcTransactionAuthenticationRepository {

    // Confirms the user for the ticket and returns the entry URL to open next
    override suspend fun userAuthentication(ticketId: String): String = withContext(ioDispatcher) {
        // The returned URL is built by inserting ticketId into a fixed path once this call
        // returns; if the call throws, no URL is produced.
        oidcApi.confirmUserAuthentication(ticketId)
        "https://auth.service.example/current_user/oidc_auth_transaction_tickets/$ticketId/entry"
    }

    override suspend fun start(ticketId: String): OidcTransaction = withContext(ioDispatcher) {
        val response = oidcApi.fetchEntry(ticketId)
        // Copies only the id and the two requirement flags from the entry response.
        OidcTransaction(
            id = response.oidcAuthTransactionId,
            isPinRequired = response.qrCodePinConfirmationRequired,
            isAgreementRequired = response.agreementRequired
        )
    }

    override suspend fun submitPin(transactionId: String, pin: String) = withContext(ioDispatcher) {
        oidcApi.confirmTicketQrCodePin(
            transactionId, OidcTicketQrCodePinConfirmationRequestEntity(pin = pin)
        )
        // Forces the block's value, and so the override's return type, to Unit whatever
        // confirmTicketQrCodePin returns.
        Unit
    }

    override suspend fun getAgreement(transactionId: String): OidcAgreement = withContext(ioDispatcher) {
        val response = oidcApi.getAgreement(transactionId)
        val oidcOrganization = response.oidcApplication.let {
            // A null logo stays null; a non-null string that is not a valid URI makes URI.create
            // throw, which fails the whole getAgreement call.
            OidcAgreement.OidcOrganizationSubmittingTo(
                logoUri = it.logoUri?.let { u -> URI.create(u) },
                name = it.name,
                description = it.description,
            )
        }
        // The response's birth field becomes birthDay.
        val idCard = response.nordarioIdCard.let {
            IDCard(
                state = it.state.toModel(),
                personalInformation = it.personalInformation.let { pi ->
                    PersonalInformation(
                        name = pi.name,
                        birthDay = pi.birth
                    )
                },
                lastUpdateOn = it.lastUpdateOn,
            )
        }
        OidcAgreement(
            oidcOrganizationSubmittingTo = oidcOrganization,
            claims = response.claims,
            nordarioIdCard = idCard
        )
    }

    override suspend fun submitConsent(transactionId: String) = withContext(ioDispatcher) {
        oidcApi.consentToAgreements(transactionId)
        // As in submitPin, Unit discards the API result so the override returns Unit.
        Unit
    }

    override suspend fun submitDissent(transactionId: String) = withContext(ioDispatcher) {
        oidcApi.dissentToAgreements(transactionId)
        Unit
    }

    /**
     * The API's completion entity is not passed on: the repository's complete returns Unit.
     */
    override suspend fun complete(transactionId: String) = withContext(ioDispatcher) {
        oidcApi.completeTransaction(transactionId)
        Unit
    }

}
