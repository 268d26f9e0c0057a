/*
 * Declares the suspending start, submit, type-submission and completion steps for residence card
 * chip data.
 */
package io.nordario.app.domain.usecase.nfc

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.nfc.jpki.ItrustEkycResidenceCard
import java.io.File

/**
 * 在留カードICチップ読み取りの提出
 */
interface ResidenceCardIcChipReadingUseCase {
    suspend fun start(sessionId: String)

    /**
     * Unlike the other steps, this takes a process ID instead of a session ID, plus front and back
     * image files.
     */
    suspend fun submit(
        processId: String,
        orthographyFrontImage: File,
        orthographyBackImage: File,
        residenceCard: ItrustEkycResidenceCard,
    )

    suspend fun submitType(sessionId: String, type: IdDocumentType)

    suspend fun complete(sessionId: String)
}
