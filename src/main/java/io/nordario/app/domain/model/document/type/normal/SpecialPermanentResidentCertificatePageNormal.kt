/*
 * Page for one side of the special permanent resident certificate, picked by detectType. Guide
 * drawable and text come straight from the resource, whatever isRandomness is.
 */
package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * 特別永住証明書
 */
class SpecialPermanentResidentCertificatePageNormal(detectType: DetectType):
    IdDocumentShootingPage<SpecialPermanentResidentCertificateResourceNormal>(detectType) {
    override fun getGuideDrawableRes(isRandomness: Boolean): Int? {
        return res.guideDrawable
    }

    override fun getGuideStringRes(isRandomness: Boolean): Int? {
        return res.guideString
    }

    /**
     * Resolves the resource from Koin by qualifierName, so a definition must be registered under
     * that name.
     */
    override fun injectResource(): SpecialPermanentResidentCertificateResourceNormal {
        return get<SpecialPermanentResidentCertificateResourceNormal>(named(qualifierName))
    }
}
