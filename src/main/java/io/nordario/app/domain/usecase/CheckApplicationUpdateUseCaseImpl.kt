/*
 * Decides whether a forced update is needed by fetching the required version and comparing it with
 * the installed app version's name.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.DataResult
import io.nordario.app.domain.repository.ApplicationUpdateInformationRepository
import io.nordario.app.domain.repository.DeviceInfoRepository

class CheckApplicationUpdateUseCaseImpl(
    private val applicationUpdateInformationRepository: ApplicationUpdateInformationRepository,
    private val deviceInfoRepository: DeviceInfoRepository,
) : CheckApplicationUpdateUseCase {
    override suspend fun execute(): CheckApplicationUpdateResult {
        val result = applicationUpdateInformationRepository.fetchForceUpdateInformation()
        // A fetch failure becomes Failure carrying its exception. On success, only a
        // requiredVersion greater than the current name forces an update, so an equal value gives
        // None.
        return when (result) {
            is DataResult.Success -> if (result.data.requiredVersion > deviceInfoRepository.getCurrentAppVersion().name) {
                CheckApplicationUpdateResult.ForceUpdateRequired(result.data)
            } else {
                CheckApplicationUpdateResult.None
            }
            is DataResult.Failure -> CheckApplicationUpdateResult.Failure(result.ex)
        }
    }
}
