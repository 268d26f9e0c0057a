/*
 * Describes the residence card for standard ID-document shooting: it passes
 * IdDocumentType.ResidenceCard and a process type that defaults to NORDARIO_ID_DOCUMENT_SHOOTING
 * to the base class. Each page getter builds a new ResistanceCardPageNormal for its DetectType on
 * every read, so two reads never return the same instance.
 */
package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData

/**
 * 在留カード
 */
class ResistanceCardReaderDataNormal(
    processType: VerificationSubmission.Process.ProcessType = VerificationSubmission.Process.ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING
) : IdDocumentShootingNormalData(
    IdDocumentType.ResidenceCard,
    processType
) {
    override val front: ResistanceCardPageNormal
        get() = ResistanceCardPageNormal(DetectType.FRONT)

    override val side: ResistanceCardPageNormal
        get() = ResistanceCardPageNormal(DetectType.SIDE)

    override val back: ResistanceCardPageNormal
        get() = ResistanceCardPageNormal(DetectType.BACK)

    /**
     * The randomness page uses the same page class, and only DetectType.RANDOMNESS sets it apart.
     */
    override val randomness: ResistanceCardPageNormal
        get() = ResistanceCardPageNormal(DetectType.RANDOMNESS)
}
