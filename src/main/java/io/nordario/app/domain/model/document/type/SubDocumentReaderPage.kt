/*
 * Numbered sub-document page: the index from CountNumberPage picks one direction string from the
 * resource array, while the guide ids stay fixed.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.document.shooting.CountNumberPage
import org.koin.core.component.get
import org.koin.core.qualifier.named

class SubDocumentReaderPage(index: Int) : CountNumberPage<SubDocumentResource>(index) {
    override fun injectResource(): SubDocumentResource =
        get<SubDocumentResource>(named(qualifierName))

    /**
     * index must lie within directionStrings, so three strings allow 0 to 2.
     */
    override val directionStringsRes: Int get() = res.directionStrings[index]

    override fun getGuideDrawableRes(isRandomness: Boolean): Int? = res.guideDrawable
    override fun getGuideStringRes(isRandomness: Boolean): Int? = res.guideString
}
