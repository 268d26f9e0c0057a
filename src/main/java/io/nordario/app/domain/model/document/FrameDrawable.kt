package io.nordario.app.domain.model.document

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * 撮影枠の画像
 */
data class FrameDrawable(
    @DrawableRes val normal: Int,
    @DrawableRes val ok: Int? = null,
) : Serializable
