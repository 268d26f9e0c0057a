/*
 * Hands the text straight to IdDocumentShootingRepository.createMarkPattern and returns its result
 * unchanged.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.MarkPattern
import io.nordario.app.domain.repository.IdDocumentShootingRepository

class FetchMarkPatternUseCaseImpl(
    private val idDocumentShootingRepository: IdDocumentShootingRepository,
) : FetchMarkPatternUseCase {
    override suspend fun execute(text: String): MarkPattern {
        // No checks or mapping are applied to the text.
        return idDocumentShootingRepository.createMarkPattern(text)
    }
}
