/*
 * Represents one driving history certificate shooting page. injectResource fetches the resource
 * from Koin under the qualifierName key, and both guide getters return its fields without looking
 * at isRandomness.
 */
package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import org.koin.core.component.get
import org.koin.core.qualifier.named

class DrivingHistoryCertificatePageNormal(
    detectType: DetectType,
) : IdDocumentShootingPage<DrivingHistoryCertificateResourceNormal>(detectType) {
    override fun injectResource(): DrivingHistoryCertificateResourceNormal =
        get(named(qualifierName))

    override fun getGuideDrawableRes(isRandomness: Boolean): Int? = res.guideDrawable

    override fun getGuideStringRes(isRandomness: Boolean): Int? = res.guideString
}
