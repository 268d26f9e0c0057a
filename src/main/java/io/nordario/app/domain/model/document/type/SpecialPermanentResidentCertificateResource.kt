/*
 * Special permanent resident certificate resource ids: checks 1 to 3 and the direction string go
 * positionally to CardDataResource, and the fit-to-guide string and drawable are both required
 * here.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.FrameDrawable

class SpecialPermanentResidentCertificateResource(
    frameDrawable: Int,
    guideDrawable: Int,
    guideString: Int,
    directionString: Int,
    check1: Int,
    check2: Int,
    check3: Int,
    val fitToGuideString: Int,
    val fitToGuideDrawable: Int,
) : CardDataResource(
    FrameDrawable(frameDrawable),
    guideDrawable,
    guideString,
    directionString,
    check1,
    check2,
    check3
)
