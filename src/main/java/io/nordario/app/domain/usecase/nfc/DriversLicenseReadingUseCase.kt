/*
 * Declares four suspending steps that all take a session ID: start, submit the IC data, submit the
 * document type, and complete.
 */
package io.nordario.app.domain.usecase.nfc

import io.nordario.app.domain.model.DriversLicenseIc
import io.nordario.app.domain.model.IdDocumentType

/**
 * 運転免許証ICチップ読み取りの提出
 */
interface DriversLicenseReadingUseCase {
    suspend fun start(sessionId: String)

    suspend fun submit(sessionId: String, ic: DriversLicenseIc)

    suspend fun submitType(sessionId: String, type: IdDocumentType)

    suspend fun complete(sessionId: String)
}
