/*
 * Supplies the front, back and side shooting pages of the driving history certificate. A new page
 * is built each time a getter is read.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingData

/**
 * 運転経歴証明書
 */
class DrivingHistoryCertificateReaderData : IdDocumentShootingData(IdDocumentType.DrivingHistoryCertificate) {
    /**
     * The pages differ only in the DetectType passed to the shared page class.
     */
    override val front: DrivingHistoryCertificatePage get() = DrivingHistoryCertificatePage(DetectType.FRONT)

    override val back: DrivingHistoryCertificatePage get() = DrivingHistoryCertificatePage(DetectType.BACK)

    override val side: DrivingHistoryCertificatePage get() = DrivingHistoryCertificatePage(DetectType.SIDE)
}
