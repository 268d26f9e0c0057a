// Stand-in for the SDK's API server: the OIDC host (OidcApi), where a signed-in user with an ID
// card enters an OIDC auth transaction ticket, confirms the QR code PIN, consents or dissents,
// and completes with the relying party's redirect URI.
package stubs.server

class OidcRoutes(private val state: ServerState) {

    private fun user(req: Request): User =
        req.bearer()?.let { state.accessTokens[it] }?.let { state.users[it] } ?: throw unauthorized()

    private fun ticket(req: Request): OidcTicket {
        val t = state.oidcTickets[req.pathParams[0]] ?: throw notFound("ticket ${req.pathParams[0]} not found")
        if (state.now() >= t.expiresAt) throw gone("ticket ${t.id} has expired")
        return t
    }

    private fun transaction(req: Request): OidcTransaction {
        val user = user(req)
        val tx = state.oidcTransactions[req.pathParams[0]]?.takeIf { it.userId == user.id }
            ?: throw notFound("transaction ${req.pathParams[0]} not found")
        if (state.now() >= tx.ticket.expiresAt) throw gone("ticket ${tx.ticket.id} has expired")
        if (tx.completed) throw badRequest("transaction ${tx.id} is already completed", "transaction" to "completed")
        return tx
    }

    fun routes(router: Router) {
        val tickets = "/v1/current_user/oidc_auth_transaction_tickets/{ticket}"
        val txs = "/v1/current_user/oidc_auth_transactions/{tx}"
        router.route("POST", "$tickets/entry") { req ->
            synchronized(state) {
                val user = user(req)
                val t = ticket(req)
                if (user.idCard == null) throw forbidden("the user has no ID card")
                // A ticket (one QR code) enters one transaction; a second entry must reload the QR code.
                if (t.transactionId != null) throw conflict("ticket ${t.id} was already used")
                val tx = OidcTransaction(state.newId("oidctx"), t, user.id)
                state.oidcTransactions[tx.id] = tx
                t.transactionId = tx.id
                ok(
                    linkedMapOf(
                        "oidc_auth_transaction_id" to tx.id,
                        "qr_code_pin_confirmation_required" to (t.pin != null),
                        "agreement_required" to t.agreementRequired,
                    ),
                )
            }
        }
        router.route("POST", "$tickets/user_authentication") { req ->
            synchronized(state) {
                user(req)
                val t = ticket(req)
                t.userAuthenticated = true
                ok(linkedMapOf("id" to t.id, "user_authenticated" to true))
            }
        }
        router.route("POST", "$txs/ticket_qr_code_pin_confirmation") { req ->
            synchronized(state) {
                val tx = transaction(req)
                val pin = req.jsonObject().optionalString("pin")
                if (tx.ticket.pin != null && pin != tx.ticket.pin) throw badRequest("the PIN does not match", "pin" to "invalid")
                tx.pinConfirmed = true
                ok(linkedMapOf("id" to tx.id, "pin_confirmed" to true))
            }
        }
        router.route("GET", "$txs/agreement_information") { req ->
            synchronized(state) {
                val tx = transaction(req)
                val card = state.users.getValue(tx.userId).idCard ?: throw forbidden("the user has no ID card")
                ok(
                    linkedMapOf(
                        "oidc_application" to linkedMapOf(
                            "logo_uri" to tx.ticket.logoUri, "name" to tx.ticket.clientName, "description" to tx.ticket.clientDescription,
                        ),
                        "claims" to tx.ticket.claims,
                        "nordario_id_card" to card.toJson(),
                    ),
                )
            }
        }
        for (decision in listOf("consent", "dissent")) {
            router.route("POST", "$txs/agreements/$decision") { req ->
                synchronized(state) {
                    val tx = transaction(req)
                    pinFirst(tx)
                    tx.decision = decision
                    ok(linkedMapOf("id" to tx.id, "decision" to decision))
                }
            }
        }
        router.route("POST", "$txs/completion") { req ->
            synchronized(state) {
                val tx = transaction(req)
                pinFirst(tx)
                if (tx.ticket.agreementRequired && tx.decision == null) {
                    throw badRequest("consent or dissent first", "agreement" to "missing")
                }
                tx.completed = true
                val sep = if ('?' in tx.ticket.redirectUri) "&" else "?"
                val redirect = if (tx.decision == "dissent") {
                    "${tx.ticket.redirectUri}${sep}error=access_denied"
                } else {
                    "${tx.ticket.redirectUri}${sep}code=${state.hex(16)}"
                }
                ok(linkedMapOf("redirect_uri" to redirect))
            }
        }
    }

    private fun pinFirst(tx: OidcTransaction) {
        if (tx.ticket.pin != null && !tx.pinConfirmed) throw badRequest("confirm the QR code PIN first", "pin" to "missing")
    }
}
