/*
 * Resource ids for the individual number card back; unlike the other card resources, it keeps
 * individualGuideString in place of fitToGuideString, alongside fitToGuideDrawable, and wraps the
 * frame id in FrameDrawable.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.FrameDrawable

class IndividualNumberBackResource(
    frameDrawable: Int,
    guideDrawable: Int,
    guideString: Int,
    directionString: Int,
    check1: Int,
    check2: Int,
    check3: Int,
    val fitToGuideDrawable: Int,
    val individualGuideString: Int
) : CardDataResource(
    frameDrawable = FrameDrawable(frameDrawable),
    guideDrawable = guideDrawable,
    guideString = guideString,
    directionString = directionString,
    check1 = check1,
    check2 = check2,
    check3 = check3
)
