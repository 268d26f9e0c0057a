/*
 * Reports whether an ID card has ever been created by trying a repository fetch. Success maps to
 * HaveCreated, AppError.NotFound maps to Never, and any other failure reaches the caller.
 */
package io.nordario.app.domain.usecase.idcard

import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.IDCardCreateStatus
import io.nordario.app.domain.repository.IDCardRepository

class HaveEverCreatedIDCardUseCaseImpl constructor(
    private val idCardRepository: IDCardRepository,
) : HaveEverCreatedIDCardUseCase {
    override suspend fun execute(): IDCardCreateStatus {
        try {
            // The fetched value is discarded, so only whether this call throws decides the result.
            idCardRepository.fetch()
        } catch (e: Throwable) {
            // A missing ID card means none has been created yet
            when (e) {
                is AppError.NotFound -> return IDCardCreateStatus.Never
                else -> throw e
            }
        }
        return IDCardCreateStatus.HaveCreated
    }
}
