/*
 * Passes each step of a residence card IC chip reading session straight to the repository, with
 * the caller's session ID. No state is held between calls and no call order is enforced here, so
 * the caller must sequence start, submit, submitType and complete.
 */
package io.nordario.app.domain.usecase.nfc

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.nfc.jpki.ItrustEkycResidenceCard
import io.nordario.app.domain.repository.ResidenceCardIcChipReadingRepository

import java.io.File

class ResidenceCardIcChipReadingUseCaseImpl constructor(
    private val residenceCardIcChipReadingRepository: ResidenceCardIcChipReadingRepository,
) : ResidenceCardIcChipReadingUseCase {
    override suspend fun start(sessionId: String) {
        residenceCardIcChipReadingRepository.startResidenceCardIcChipReading(sessionId)
    }

    /**
     * Both image files go to the repository unchanged, along with the card data. This method
     * neither opens nor checks them.
     */
    override suspend fun submit(
        sessionId: String,
        frontFile: File,
        backFile: File,
        card: ItrustEkycResidenceCard,
    ) {
        residenceCardIcChipReadingRepository.submitResidenceCardIcChipReading(
            sessionId, frontFile, backFile, card,
        )
    }

    /**
     * The document type is sent through its own repository call, apart from the submit payload.
     */
    override suspend fun submitType(sessionId: String, type: IdDocumentType) {
        residenceCardIcChipReadingRepository.submitResidenceCardIcChipReadingType(sessionId, type)
    }

    override suspend fun complete(sessionId: String) {
        residenceCardIcChipReadingRepository.completeResidenceCardIcChipReading(sessionId)
    }
}
