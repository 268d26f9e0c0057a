/*
 * Selfie page whose resources are the plain CardDataResource, resolved from Koin under
 * qualifierName and read for its checklist and guide.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.Page
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * セルフィー（フォールバック）のページ
 */
class SelfieCardPage : Page<CardDataResource>() {
    override fun injectResource(): CardDataResource =
        get<CardDataResource>(named(qualifierName))

    /**
     * Lists only the checks that are set. For example, check1 set and check2 null gives a single
     * label.
     */
    override val checkListLabel: List<Int>
        get() = listOfNotNull(res.check1, res.check2)

    /**
     * isRandomness is ignored for both the drawable and the text.
     */
    override fun getGuideDrawableRes(isRandomness: Boolean): Int? = res.guideDrawable

    override fun getGuideStringRes(isRandomness: Boolean): Int? = res.guideString
}
