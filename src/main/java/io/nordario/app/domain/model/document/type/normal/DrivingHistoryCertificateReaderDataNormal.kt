/*
 * Supplies driving history certificate pages for each DetectType and tags the base data with
 * IdDocumentType.DrivingHistoryCertificate. Every getter builds a fresh page on each read, so two
 * reads of front give distinct objects.
 */
package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData

class DrivingHistoryCertificateReaderDataNormal : IdDocumentShootingNormalData(
    type = IdDocumentType.DrivingHistoryCertificate,
) {
    /**
     * A new page is built per access, so no page state carries over between reads.
     */
    override val front: DrivingHistoryCertificatePageNormal
        get() = DrivingHistoryCertificatePageNormal(DetectType.FRONT)

    override val side: DrivingHistoryCertificatePageNormal
        get() = DrivingHistoryCertificatePageNormal(DetectType.SIDE)

    override val back: DrivingHistoryCertificatePageNormal
        get() = DrivingHistoryCertificatePageNormal(DetectType.BACK)

    override val randomness: DrivingHistoryCertificatePageNormal
        get() = DrivingHistoryCertificatePageNormal(DetectType.RANDOMNESS)
}
