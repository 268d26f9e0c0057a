/*
 * Resource ids for the driving history certificate screen: the shared seven go to
 * CardDataResource, with the frame id as a FrameDrawable, plus two fit-to-guide ids read by its
 * page.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.FrameDrawable

class DrivingHistoryCertificateResource(
    frameDrawable: Int,
    guideDrawable: Int,
    guideString: Int,
    directionString: Int,
    check1: Int,
    check2: Int,
    check3: Int,
    val fitToGuideString: Int,
    val fitToGuideDrawable: Int
) : CardDataResource(
    frameDrawable = FrameDrawable(frameDrawable),
    guideDrawable = guideDrawable,
    guideString = guideString,
    directionString = directionString,
    check1 = check1,
    check2 = check2,
    check3 = check3
)
