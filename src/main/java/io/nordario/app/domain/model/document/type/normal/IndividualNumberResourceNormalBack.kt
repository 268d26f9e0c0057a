/*
 * Back-side variant of the individual number card resource. Besides the frame, guide drawable and
 * guide string, it forwards an optional directionString as CardDataResource's fourth argument.
 */
package io.nordario.app.domain.model.document.type.normal

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.FrameDrawable

class IndividualNumberResourceNormalBack(
    frameDrawable: FrameDrawable? = null,
    @DrawableRes guideDrawable: Int? = null,
    @StringRes guideString: Int,
    @StringRes directionString: Int? = null,
) : CardDataResource(frameDrawable, guideDrawable, guideString, directionString)
