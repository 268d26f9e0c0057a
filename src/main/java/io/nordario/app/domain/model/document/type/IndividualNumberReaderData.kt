/*
 * Supplies the front, back and side shooting pages of the individual number card. Every read of a
 * getter makes a new page.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingData

/**
 * マイナンバーカード
 */
class IndividualNumberReaderData : IdDocumentShootingData(IdDocumentType.IndividualNumberCard) {
    /**
     * The sides share one page class and differ only by DetectType.
     */
    override val front: IndividualNumberPage get() = IndividualNumberPage(DetectType.FRONT)

    override val back: IndividualNumberPage get() = IndividualNumberPage(DetectType.BACK)

    override val side: IndividualNumberPage get() = IndividualNumberPage(DetectType.SIDE)
}
