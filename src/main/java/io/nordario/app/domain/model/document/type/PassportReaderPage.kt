/*
 * Passport capture page that resolves PassportResource from Koin by qualifierName and picks its
 * guide ids by isRandomness; it is open so a subclass can replace injection.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import org.koin.core.component.get
import org.koin.core.qualifier.named

open class PassportReaderPage(detectType: DetectType) :
    IdDocumentShootingPage<PassportResource>(detectType) {
    open override fun injectResource(): PassportResource =
        get<PassportResource>(named(qualifierName))

    /**
     * The resource must carry check1 and check3, or this throws.
     */
    override val checkListLabel: List<Int> get() = listOf(res.check1!!, res.check3!!)

    /**
     * true gives the generic guide, false the fit-to-guide variant, whose string may be null.
     */
    override fun getGuideDrawableRes(isRandomness: Boolean): Int? =
        if (isRandomness) res.guideDrawable else res.fitToGuideDrawable

    override fun getGuideStringRes(isRandomness: Boolean): Int? =
        if (isRandomness) res.guideString else res.fitToGuideString
}
