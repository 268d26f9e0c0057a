/*
 * Declares a suspend fetch of personal information wrapped in a DataResult.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.DataResult
import io.nordario.app.domain.model.PersonalInformation

interface FetchPersonalInformationUseCase {
    suspend fun execute(): DataResult<PersonalInformation>
}
