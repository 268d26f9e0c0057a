/*
 * Immutable state of reading the driver's licence IC chip, with two steps, MAIN and FINISHED.
 * Moving on makes a copy with a new state rather than changing this object, and the document type
 * stays driver's licence in every state.
 */
package io.nordario.app.domain.model.document.shooting

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType

/**
 * 運転免許証ICチップ読み取りの処理状態。
 * [State.MAIN] で読み取り、読み取り後は [State.FINISHED]。
 */
data class ICReadingShootingData(
    val state: State = State.MAIN,
) : NfcShootingData(ProcessType.NORDARIO_IC_CHIP_READING) {

    override val idDocumentType: IdDocumentType = IdDocumentType.DriversLicense

    enum class State {
        MAIN,
        FINISHED,
    }

    /**
     * 読み取り後の状態。終了状態のままなら同じ状態を返す。
     */
    override fun nextShootingData(): ICReadingShootingData = copy(state = State.FINISHED)
}
