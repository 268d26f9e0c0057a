/*
 * Holds the driving history certificate frame, optional guide drawable and required guide string
 * for CardDataResource, with frame and drawable defaulting to null.
 */
package io.nordario.app.domain.model.document.type.normal

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.FrameDrawable

class DrivingHistoryCertificateResourceNormal(
    frameDrawable: FrameDrawable? = null,
    @DrawableRes guideDrawable: Int? = null,
    @StringRes guideString: Int,
) : CardDataResource(frameDrawable, guideDrawable, guideString)
