/*
 * Describes the special permanent resident certificate for standard ID-document shooting. It
 * passes IdDocumentType.SpecialPermanentResidentCertificate and a process type that defaults to
 * NORDARIO_ID_DOCUMENT_SHOOTING to the base class. Each of the four page getters constructs a new
 * SpecialPermanentResidentCertificatePageNormal with its DetectType on every read, so callers get
 * a fresh instance on each access.
 */
package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData

/**
 * 特別永住証明書
 */
class SpecialPermanentResidentCertificateReaderDataNormal(
    processType: VerificationSubmission.Process.ProcessType = VerificationSubmission.Process.ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING
) : IdDocumentShootingNormalData(
    IdDocumentType.SpecialPermanentResidentCertificate,
    processType
) {
    override val front: SpecialPermanentResidentCertificatePageNormal
        get() = SpecialPermanentResidentCertificatePageNormal(DetectType.FRONT)

    override val side: SpecialPermanentResidentCertificatePageNormal
        get() = SpecialPermanentResidentCertificatePageNormal(DetectType.SIDE)

    override val back: SpecialPermanentResidentCertificatePageNormal
        get() = SpecialPermanentResidentCertificatePageNormal(DetectType.BACK)

    override val randomness: SpecialPermanentResidentCertificatePageNormal
        get() = SpecialPermanentResidentCertificatePageNormal(DetectType.RANDOMNESS)
}
