package io.nordario.app.domain.model.document.type.normal

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.FrameDrawable

/**
 * セルフィー（通常）のリソース
 */
class SelfieCardResourceNormal(
    frameDrawable: FrameDrawable? = null,
    @DrawableRes guideDrawable: Int? = null,
    @StringRes guideString: Int,
) : CardDataResource(frameDrawable, guideDrawable, guideString)
