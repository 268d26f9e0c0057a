/*
 * Returns the DataResult from PersonalInformationRepository.fetchPersonalInformation as it is, so
 * the caller handles both success and failure.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.DataResult
import io.nordario.app.domain.model.PersonalInformation
import io.nordario.app.domain.repository.PersonalInformationRepository

class FetchPersonalInformationUseCaseImpl(
    private val personalInformationRepository: PersonalInformationRepository,
) : FetchPersonalInformationUseCase {
    override suspend fun execute(): DataResult<PersonalInformation> = personalInformationRepository.fetchPersonalInformation()
}
