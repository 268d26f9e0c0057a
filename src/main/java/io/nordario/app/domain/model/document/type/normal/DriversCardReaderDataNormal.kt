/*
 * Supplies four pages of the driver's licence for normal (automatic) shooting: front, side, back
 * and randomness. Each getter makes a new DriversCardReaderDataPageNormal on every read.
 */
package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData

/**
 * 運転免許証
 */
class DriversCardReaderDataNormal : IdDocumentShootingNormalData(IdDocumentType.DriversLicense) {
    override val front: DriversCardReaderDataPageNormal
        get() = DriversCardReaderDataPageNormal(DetectType.FRONT)

    override val side: DriversCardReaderDataPageNormal
        get() = DriversCardReaderDataPageNormal(DetectType.SIDE)

    override val back: DriversCardReaderDataPageNormal
        get() = DriversCardReaderDataPageNormal(DetectType.BACK)

    /**
     * The randomness page is the shared page class given DetectType.RANDOMNESS.
     */
    override val randomness: DriversCardReaderDataPageNormal
        get() = DriversCardReaderDataPageNormal(DetectType.RANDOMNESS)
}
