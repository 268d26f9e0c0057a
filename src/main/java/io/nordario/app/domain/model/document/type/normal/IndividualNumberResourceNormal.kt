/*
 * Holds the individual number card frame, optional guide drawable and required guide string,
 * forwarded unchanged to CardDataResource.
 */
package io.nordario.app.domain.model.document.type.normal

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.FrameDrawable

class IndividualNumberResourceNormal(
    frameDrawable: FrameDrawable? = null,
    @DrawableRes guideDrawable: Int? = null,
    @StringRes guideString: Int,
) : CardDataResource(frameDrawable, guideDrawable, guideString)
