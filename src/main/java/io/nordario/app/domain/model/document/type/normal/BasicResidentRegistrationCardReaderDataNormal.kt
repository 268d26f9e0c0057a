/*
 * Supplies four pages of the basic resident registration card for normal (automatic) shooting:
 * front, side, back and randomness. All four use the same page class with a different DetectType,
 * and each getter makes a new page on every read.
 */
package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData

/**
 * 住民基本台帳カード
 */
class BasicResidentRegistrationCardReaderDataNormal : IdDocumentShootingNormalData(IdDocumentType.BasicResidentRegistrationCard) {
    override val front: BasicResidentRegistrationCardPageNormal
        get() = BasicResidentRegistrationCardPageNormal(DetectType.FRONT)

    override val side: BasicResidentRegistrationCardPageNormal
        get() = BasicResidentRegistrationCardPageNormal(DetectType.SIDE)

    override val back: BasicResidentRegistrationCardPageNormal
        get() = BasicResidentRegistrationCardPageNormal(DetectType.BACK)

    /**
     * The randomness page differs from the others only in DetectType.RANDOMNESS; the page class
     * shows the same guide for every page.
     */
    override val randomness: BasicResidentRegistrationCardPageNormal
        get() = BasicResidentRegistrationCardPageNormal(DetectType.RANDOMNESS)
}
