/*
 * Represents one resistance card shooting page. ResistanceCardResourceNormal comes from Koin under
 * qualifierName, and the guide getters return its drawable and string regardless of isRandomness.
 */
package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import org.koin.core.component.get
import org.koin.core.qualifier.named

class ResistanceCardPageNormal(
    detectType: DetectType,
) : IdDocumentShootingPage<ResistanceCardResourceNormal>(detectType) {
    override fun injectResource(): ResistanceCardResourceNormal = get(named(qualifierName))

    override fun getGuideDrawableRes(isRandomness: Boolean): Int? = res.guideDrawable

    override fun getGuideStringRes(isRandomness: Boolean): Int? = res.guideString
}
