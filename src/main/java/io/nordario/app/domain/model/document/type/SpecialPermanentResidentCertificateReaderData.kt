package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingData

/**
 * processType defaults to NORDARIO_ID_DOCUMENT_SHOOTING. The three sides share one page class and
 * differ only by DetectType. next is not overridden here, so step order is inherited.
 */
class SpecialPermanentResidentCertificateReaderData(
    processType: VerificationSubmission.Process.ProcessType =
        VerificationSubmission.Process.ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING
) :
    IdDocumentShootingData(IdDocumentType.SpecialPermanentResidentCertificate, processType) {
    override val back: SpecialPermanentResidentCertificatePage get() =
        SpecialPermanentResidentCertificatePage(DetectType.BACK)

    override val front: SpecialPermanentResidentCertificatePage get() =
        SpecialPermanentResidentCertificatePage(DetectType.FRONT)

    override val side: SpecialPermanentResidentCertificatePage get() =
        SpecialPermanentResidentCertificatePage(DetectType.SIDE)
}
