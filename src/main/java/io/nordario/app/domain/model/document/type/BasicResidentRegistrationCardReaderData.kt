/*
 * Supplies the front, back and side shooting pages of the basic resident registration card. Each
 * getter builds a new page on every read, so callers never share a page instance.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingData

/**
 * 住民基本台帳カード
 */
class BasicResidentRegistrationCardReaderData : IdDocumentShootingData(IdDocumentType.BasicResidentRegistrationCard) {
    /**
     * All three pages use the same page class and differ only in their DetectType.
     */
    override val front: BasicResidentRegistrationCardPage get() = BasicResidentRegistrationCardPage(DetectType.FRONT)

    override val back: BasicResidentRegistrationCardPage get() = BasicResidentRegistrationCardPage(DetectType.BACK)

    override val side: BasicResidentRegistrationCardPage get() = BasicResidentRegistrationCardPage(DetectType.SIDE)
}
