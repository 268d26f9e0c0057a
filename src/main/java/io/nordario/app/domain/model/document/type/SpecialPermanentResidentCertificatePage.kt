/*
 * Capture page for one side of the special permanent resident certificate: it resolves its
 * resource from Koin under the qualifier built from the class and DetectType, and keeps the
 * inherited check list.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import org.koin.core.component.get
import org.koin.core.qualifier.named

class SpecialPermanentResidentCertificatePage(detectType: DetectType) :
    IdDocumentShootingPage<SpecialPermanentResidentCertificateResource>(detectType) {
    override fun injectResource(): SpecialPermanentResidentCertificateResource =
        get<SpecialPermanentResidentCertificateResource>(named(qualifierName))

    /**
     * When isRandomness is true this gives the generic guide ids, and when false the fit-to-guide
     * drawable and string.
     */
    override fun getGuideDrawableRes(isRandomness: Boolean): Int? =
        if (isRandomness) res.guideDrawable else res.fitToGuideDrawable

    override fun getGuideStringRes(isRandomness: Boolean): Int? =
        if (isRandomness) res.guideString else res.fitToGuideString
}
