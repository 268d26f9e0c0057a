/*
 * Declares parsing, storing, reading and clearing of the OIDC transaction ticket id.
 */
package io.nordario.app.domain.usecase

import java.net.URI

interface OidcAuthTransactionTicketIdUseCase {

    fun parse(uri: URI): String?

    fun put(value: String)

    suspend fun get(): String?

    fun remove()
}
