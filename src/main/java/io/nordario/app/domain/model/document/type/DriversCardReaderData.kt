/*
 * Supplies the front, back and side shooting pages of the driver's licence. Every read of a getter
 * creates a new page object.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingData

/**
 * 運転免許証
 */
class DriversCardReaderData : IdDocumentShootingData(IdDocumentType.DriversLicense) {
    /**
     * The same page class serves every side; only the DetectType changes.
     */
    override val front: DriversCardReaderDataPage get() = DriversCardReaderDataPage(DetectType.FRONT)

    override val back: DriversCardReaderDataPage get() = DriversCardReaderDataPage(DetectType.BACK)

    override val side: DriversCardReaderDataPage get() = DriversCardReaderDataPage(DetectType.SIDE)
}
