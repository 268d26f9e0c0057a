/*
 * Shooting page for the basic resident registration card: the resource comes from Koin under the
 * page's qualifierName, and the guide image and text switch on isRandomness, giving the plain
 * guide when it is true and the fit-to-guide variant when it is false.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import org.koin.core.component.get
import org.koin.core.qualifier.named

class BasicResidentRegistrationCardPage(detectType: DetectType) : IdDocumentShootingPage<BasicResidentRegistrationCardResource>(detectType) {
    override fun injectResource(): BasicResidentRegistrationCardResource {
        return get<BasicResidentRegistrationCardResource>(named(qualifierName))
    }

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
