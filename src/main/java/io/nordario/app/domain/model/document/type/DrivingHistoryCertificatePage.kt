/*
 * Shooting page whose resource is looked up in Koin under qualifierName; Koin's get throws when no
 * binding has that name.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import org.koin.core.component.get
import org.koin.core.qualifier.named

class DrivingHistoryCertificatePage(detectType: DetectType) :
    IdDocumentShootingPage<DrivingHistoryCertificateResource>(detectType) {
    override fun injectResource(): DrivingHistoryCertificateResource {
        return get<DrivingHistoryCertificateResource>(named(qualifierName))
    }

    /**
     * isRandomness true picks the plain guide image and false the fit-to-guide one; the string
     * method below mirrors this choice.
     */
    override fun getGuideDrawableRes(isRandomness: Boolean): Int? {
        return if (isRandomness) {
            res.guideDrawable
        } else {
            res.fitToGuideDrawable
        }
    }

    override fun getGuideStringRes(isRandomness: Boolean): Int? {
        return if (isRandomness) {
            res.guideString
        } else {
            res.fitToGuideString
        }
    }
}
