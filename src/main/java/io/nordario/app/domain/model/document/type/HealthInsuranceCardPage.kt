/*
 * Shooting page for the health insurance card: it pulls a HealthInsuranceCardResource from Koin by
 * qualifierName and returns guide ids from it.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import org.koin.core.component.get
import org.koin.core.qualifier.named

class HealthInsuranceCardPage(detectType: DetectType) : IdDocumentShootingPage<HealthInsuranceCardResource>(detectType) {
    override fun injectResource(): HealthInsuranceCardResource {
        return get<HealthInsuranceCardResource>(named(qualifierName))
    }

    override fun getGuideDrawableRes(isRandomness: Boolean): Int? {
        return if (isRandomness) {
            res.guideDrawable
        } else {
            res.fitToGuideDrawable
        }
    }

    /**
     * Returns the plain guide text when isRandomness is true and the fit-to-guide text otherwise,
     * matching getGuideDrawableRes.
     */
    override fun getGuideStringRes(isRandomness: Boolean): Int? {
        return if (isRandomness) {
            res.guideString
        } else {
            res.fitToGuideString
        }
    }
}
