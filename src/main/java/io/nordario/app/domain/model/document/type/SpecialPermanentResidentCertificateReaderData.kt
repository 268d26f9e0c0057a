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
    override fun getBack(): SpecialPermanentResidentCertificatePage =
        SpecialPermanentResidentCertificatePage(DetectType.BACK)

    override fun getFront(): SpecialPermanentResidentCertificatePage =
        SpecialPermanentResidentCertificatePage(DetectType.FRONT)

    override fun getSide(): SpecialPermanentResidentCertificatePage =
        SpecialPermanentResidentCertificatePage(DetectType.SIDE)
}
