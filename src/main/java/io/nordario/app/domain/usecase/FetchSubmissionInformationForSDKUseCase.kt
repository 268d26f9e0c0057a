/*
 * Declares a suspend fetch of submission information as an Agreement, taking no arguments.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.Agreement

interface FetchSubmissionInformationForSDKUseCase {
    suspend fun execute(): Agreement
}
