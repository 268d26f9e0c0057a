/*
 * Shooting data for the TIS_JPKI NFC process on an individual number card, with optional raw TBS
 * data.
 */
package io.nordario.app.domain.model.document.shooting

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.TbsRawData
import io.nordario.app.domain.model.VerificationSubmission

data class IndividualCardReadingTisShootingData(
    val tbsRawData: TbsRawData? = null,
) : NfcShootingData(VerificationSubmission.Process.ProcessType.TIS_JPKI) {
    override val idDocumentType = IdDocumentType.IndividualNumberCard
    /**
     * Always null, so no further shooting data follows this one.
     */
    override fun nextShootingData(): IndividualCardReadingTisShootingData? {
        return null
    }
}
