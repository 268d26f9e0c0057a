/*
 * Gets the OIDC ticket id out of a URI through its repository. It keeps the id in the in-memory
 * store under a key of its own, so the id can be read back and cleared later.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.DataStoreKey
import io.nordario.app.domain.model.DataStoreKeyValue
import io.nordario.app.domain.repository.MemoryStoreRepository
import io.nordario.app.domain.repository.OidcAuthTransactionTicketIdRepository
import java.net.URI

class OidcAuthTransactionTicketIdUseCaseImpl(
    private val oidcAuthTransactionTicketIdRepository: OidcAuthTransactionTicketIdRepository,
    private val repository: MemoryStoreRepository
) : OidcAuthTransactionTicketIdUseCase {

    override fun parse(uri: URI): String? =
        oidcAuthTransactionTicketIdRepository.getOidcTicketId(uri)

    override fun put(value: String) {
        repository.put(DataStoreKeyValue.OidcAuthTransactionTicketId(value))
    }

    /**
     * Returns null both when nothing is stored under the key and when the stored value is of
     * another type.
     */
    override suspend fun get(): String? =
        (repository.get(
            DataStoreKey.OidcAuthTransactionTicketId
        ) as? DataStoreKeyValue.OidcAuthTransactionTicketId)?.value

    override fun remove() {
        repository.remove(DataStoreKey.OidcAuthTransactionTicketId)
    }
}
