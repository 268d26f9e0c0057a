/*
 * Answers the NFC availability check by delegating directly to
 * DeviceInfoRepository.isNfcAvailable.
 */
package io.nordario.app.domain.usecase.nfc

import io.nordario.app.domain.repository.DeviceInfoRepository

class CheckNfcUseCaseImpl(
    private val deviceInfoRepository: DeviceInfoRepository,
) : CheckNfcUseCase {
    override fun isAvailable(): Boolean = deviceInfoRepository.isNfcAvailable()
}
