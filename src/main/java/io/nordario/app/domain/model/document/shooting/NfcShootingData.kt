/*
 * Base for NFC reading steps. Each subclass fixes its process type at construction, must give a
 * document type, and moves from state to state through nextShootingData.
 */
package io.nordario.app.domain.model.document.shooting

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.model.document.ShootingData

/**
 * NFC 読み取りの処理状態
 */
abstract class NfcShootingData(
    override val processType: ProcessType,
) : ShootingData {

    /**
     * Each subclass must give a non-null document type.
     */
    abstract override val idDocumentType: IdDocumentType

    /**
     * 次の状態のデータ。最後の状態なら null。
     */
    abstract fun nextShootingData(): NfcShootingData?
}
