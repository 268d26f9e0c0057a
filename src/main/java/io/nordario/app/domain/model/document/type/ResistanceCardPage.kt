/*
 * Capture page for one side of the resistance card: it resolves ResistanceCardResource from Koin
 * by qualifierName and keeps the inherited checkListLabel.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import org.koin.core.component.get
import org.koin.core.qualifier.named

class ResistanceCardPage(detectType: DetectType) :
    IdDocumentShootingPage<ResistanceCardResource>(detectType) {
    override fun injectResource(): ResistanceCardResource =
        get<ResistanceCardResource>(named(qualifierName))

    /**
     * true picks the generic guide, false the fit-to-guide drawable and string.
     */
    override fun getGuideDrawableRes(isRandomness: Boolean): Int? =
        if (isRandomness) res.guideDrawable else res.fitToGuideDrawable

    override fun getGuideStringRes(isRandomness: Boolean): Int? =
        if (isRandomness) res.guideString else res.fitToGuideString
}
