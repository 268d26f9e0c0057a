/*
 * Passes each step of a driver's license IC chip reading session straight to the repository, with
 * the caller's session ID. No state is held and no call order is enforced here.
 */
package io.nordario.app.domain.usecase.nfc

import io.nordario.app.domain.model.DriversLicenseIc
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.repository.IcReadingRepository

class DriversLicenseReadingUseCaseImpl constructor(
    private val icReadingRepository: IcReadingRepository,
) : DriversLicenseReadingUseCase {
    override suspend fun start(sessionId: String) {
        icReadingRepository.startIcChipReading(sessionId)
    }

    override suspend fun submit(sessionId: String, ic: DriversLicenseIc) {
        icReadingRepository.submitIcChipReading(sessionId, ic)
    }

    /**
     * The document type goes to the repository in its own call, apart from the chip data that
     * submit sends.
     */
    override suspend fun submitType(sessionId: String, type: IdDocumentType) {
        icReadingRepository.submitIcChipReadingType(sessionId, type)
    }

    override suspend fun complete(sessionId: String) {
        icReadingRepository.completeIcChipReading(sessionId)
    }
}
