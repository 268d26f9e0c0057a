/*
 * Holds display resources for the basic resident registration card: an optional frame and guide
 * drawable plus a required guide string, all passed unchanged to CardDataResource.
 */
package io.nordario.app.domain.model.document.type.normal

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.FrameDrawable

class BasicResidentRegistrationCardResourceNormal(
    frameDrawable: FrameDrawable? = null,
    @DrawableRes guideDrawable: Int? = null,
    @StringRes guideString: Int,
) : CardDataResource(frameDrawable, guideDrawable, guideString)
