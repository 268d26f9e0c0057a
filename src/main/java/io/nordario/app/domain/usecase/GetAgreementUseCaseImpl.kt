/*
 * Reads the agreement from the in-memory store. A missing entry and a value that is not an
 * Agreement both yield null rather than an exception.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.Agreement
import io.nordario.app.domain.model.DataStoreKey
import io.nordario.app.domain.repository.MemoryStoreRepository

internal class GetAgreementUseCaseImpl(
    private val repository: MemoryStoreRepository,
) : GetAgreementUseCase {

    override fun execute(): Agreement? {
        return repository.get(
            key = DataStoreKey.Agreement,
        ) as? Agreement
    }
}
