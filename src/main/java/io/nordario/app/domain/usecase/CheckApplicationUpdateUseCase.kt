/*
 * Declares a single suspend update check whose outcome is a CheckApplicationUpdateResult.
 */
package io.nordario.app.domain.usecase

interface CheckApplicationUpdateUseCase {
    suspend fun execute(): CheckApplicationUpdateResult
}
