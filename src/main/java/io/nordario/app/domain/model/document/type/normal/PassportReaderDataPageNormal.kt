/*
 * Represents one passport shooting page. It resolves PassportResourceNormal from Koin by
 * qualifierName and exposes its guide drawable, guide string and a three-item checklist.
 */
package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import org.koin.core.component.get
import org.koin.core.qualifier.named

class PassportReaderDataPageNormal(
    detectType: DetectType,
) : IdDocumentShootingPage<PassportResourceNormal>(detectType) {
    override fun injectResource(): PassportResourceNormal = get(named(qualifierName))

    override fun getGuideDrawableRes(isRandomness: Boolean): Int? = res.guideDrawable

    override fun getGuideStringRes(isRandomness: Boolean): Int? = res.guideString

    /**
     * Listed in check1, check2, check3 order; each !! throws if the resource left that check null.
     */
    override val checkListLabel: List<Int>
        get() = listOf(
            res.check1!!,
            res.check2!!,
            res.check3!!,
        )
}
