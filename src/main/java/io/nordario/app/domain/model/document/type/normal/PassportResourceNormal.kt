/*
 * Passport resource takes a required frame drawable id and wraps it in FrameDrawable itself. It
 * passes the three optional checklist strings to CardDataResource by name.
 */
package io.nordario.app.domain.model.document.type.normal

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.FrameDrawable

class PassportResourceNormal(
    @DrawableRes frameDrawable: Int,
    @DrawableRes guideDrawable: Int? = null,
    @StringRes guideString: Int,
    @StringRes check1: Int? = null,
    @StringRes check2: Int? = null,
    @StringRes check3: Int? = null,
) : CardDataResource(FrameDrawable(frameDrawable), guideDrawable, guideString, check1 = check1, check2 = check2, check3 = check3)
