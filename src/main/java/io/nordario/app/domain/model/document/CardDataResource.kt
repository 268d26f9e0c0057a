package io.nordario.app.domain.model.document

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * 撮影ページのリソース（枠・ガイド・チェック項目）
 */
open class CardDataResource(
    val frameDrawable: FrameDrawable?,
    @DrawableRes val guideDrawable: Int?,
    @StringRes val guideString: Int?,
    @StringRes val directionString: Int? = null,
    @StringRes val check1: Int? = null,
    @StringRes val check2: Int? = null,
    @StringRes val check3: Int? = null,
) : Serializable
