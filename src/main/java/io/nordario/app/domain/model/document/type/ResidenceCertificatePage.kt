/*
 * Page at position index of a residence certificate. Its resources are looked up from Koin by
 * qualifierName, and its guide and direction text come from them.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.document.shooting.CountNumberPage
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * 住民票の [index] 枚目のページ
 */
class ResidenceCertificatePage(index: Int) : CountNumberPage<ResidenceCertificateResource>(index) {
    override fun injectResource(): ResidenceCertificateResource =
        get<ResidenceCertificateResource>(named(qualifierName))

    /**
     * Picks the direction text by page index, so directionStrings needs an entry for every page
     * that is shot; a missing entry throws on list access.
     */
    override val directionStringsRes: Int get() = res.directionStrings[index]

    /**
     * The same guide is used for every page, whatever isRandomness is.
     */
    override fun getGuideDrawableRes(isRandomness: Boolean): Int? = res.guideDrawable
    override fun getGuideStringRes(isRandomness: Boolean): Int? = res.guideString
}
