/*
 * Selfie page whose guide text and drawable come straight from a SelfieCardResourceNormal resolved
 * through Koin under qualifierName. The isRandomness flag is ignored, and the check-list has no
 * labels.
 */
package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.document.Page
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * セルフィー
 */
class SelfieCardPageNormal: Page<SelfieCardResourceNormal>() {
    override fun getGuideStringRes(isRandomness: Boolean): Int? {
        return res.guideString
    }

    override fun injectResource(): SelfieCardResourceNormal {
        return get<SelfieCardResourceNormal>(named(qualifierName))
    }

    override fun getGuideDrawableRes(isRandomness: Boolean): Int? {
        return res.guideDrawable
    }

    override val checkListLabel: List<Int> get() = emptyList()
}
