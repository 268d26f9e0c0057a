/*
 * Declares a suspend call that turns a text into a MarkPattern.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.MarkPattern

interface FetchMarkPatternUseCase {
    suspend fun execute(text: String): MarkPattern
}
