/*
 * Supplies the front, back and side shooting pages of the health insurance card. Each getter
 * returns a new page on every access.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingData

/**
 * 健康保険証
 */
class HealthInsuranceCardReaderData : IdDocumentShootingData(IdDocumentType.HealthInsuranceCard) {
    /**
     * One page class covers every side; only the DetectType differs.
     */
    override val front: HealthInsuranceCardPage get() = HealthInsuranceCardPage(DetectType.FRONT)

    override val back: HealthInsuranceCardPage get() = HealthInsuranceCardPage(DetectType.BACK)

    override val side: HealthInsuranceCardPage get() = HealthInsuranceCardPage(DetectType.SIDE)
}
