/*
 * Normal-mode back page for the individual number document, with its resource resolved from Koin
 * by qualifierName.
 */
package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import org.koin.core.component.get
import org.koin.core.qualifier.named

class IndividualNumberBackPageNormal(
    detectType: DetectType,
) : IdDocumentShootingPage<IndividualNumberResourceNormalBack>(detectType) {
    override fun injectResource(): IndividualNumberResourceNormalBack = get(named(qualifierName))

    /**
     * Both guide getters ignore isRandomness and always return the resource's fixed guide drawable
     * and string.
     */
    override fun getGuideDrawableRes(isRandomness: Boolean): Int? = res.guideDrawable

    override fun getGuideStringRes(isRandomness: Boolean): Int? = res.guideString
}
