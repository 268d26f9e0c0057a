package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.FrameDrawable

/**
 * 特別永住証明書
 */
class SpecialPermanentResidentCertificateResourceNormal(
    frameDrawable: FrameDrawable? = null,
    guideDrawable: Int? = null,
    guideString: Int
) : CardDataResource(
    frameDrawable = frameDrawable,
    guideDrawable = guideDrawable,
    guideString = guideString,
)
