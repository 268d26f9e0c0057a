/*
 * Resource ids for a card shooting screen: seven go to CardDataResource, with the frame id wrapped
 * in FrameDrawable, and two fit-to-guide ids are kept here for the alternate guide.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.FrameDrawable

class BasicResidentRegistrationCardResource(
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
