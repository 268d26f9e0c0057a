/*
 * Normal-mode page for the basic resident registration card, resolving its resource from Koin by
 * qualifierName.
 */
package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import org.koin.core.component.get
import org.koin.core.qualifier.named

class BasicResidentRegistrationCardPageNormal(
    detectType: DetectType,
) : IdDocumentShootingPage<BasicResidentRegistrationCardResourceNormal>(detectType) {
    override fun injectResource(): BasicResidentRegistrationCardResourceNormal = get(named(qualifierName))
    /**
     * isRandomness is ignored here: both guide getters return the resource's single guide drawable
     * and string.
     */
    override fun getGuideDrawableRes(isRandomness: Boolean): Int? = res.guideDrawable

    override fun getGuideStringRes(isRandomness: Boolean): Int? = res.guideString
}
