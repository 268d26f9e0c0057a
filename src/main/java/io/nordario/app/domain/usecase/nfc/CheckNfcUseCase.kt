/*
 * Synchronous check; CheckNfcUseCaseImpl answers it from DeviceInfoRepository.
 */
package io.nordario.app.domain.usecase.nfc

/**
 * NFC が使えるか
 */
interface CheckNfcUseCase {
    fun isAvailable(): Boolean
}
