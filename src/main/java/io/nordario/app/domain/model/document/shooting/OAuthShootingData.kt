/*
 * Data for identity verification through OAuth federation. Only the document type varies; the
 * process type is always NORDARIO_FEDERATION.
 */
package io.nordario.app.domain.model.document.shooting

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.model.document.ShootingData

/**
 * 銀行等の OAuth による本人確認のデータ
 */
data class OAuthShootingData(
    override val idDocumentType: IdDocumentType,
) : ShootingData {
    /**
     * Declared in the class body, so it takes no part in the data class's equals or copy.
     */
    override val processType: ProcessType = ProcessType.NORDARIO_FEDERATION
}
