/*
 * Shooting data for IdDocumentType.ResidenceCard, with processType defaulting to
 * NORDARIO_ID_DOCUMENT_SHOOTING. Each side getter builds a new ResistanceCardPage typed with the
 * matching DetectType, while choiceImage and next are inherited from IdDocumentShootingData.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingData

class ResistanceCardReaderData(
    processType: VerificationSubmission.Process.ProcessType =
        VerificationSubmission.Process.ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING
) :
    IdDocumentShootingData(IdDocumentType.ResidenceCard, processType) {
    override val back: ResistanceCardPage get() = ResistanceCardPage(DetectType.BACK)

    override val front: ResistanceCardPage get() = ResistanceCardPage(DetectType.FRONT)

    override val side: ResistanceCardPage get() = ResistanceCardPage(DetectType.SIDE)
}
