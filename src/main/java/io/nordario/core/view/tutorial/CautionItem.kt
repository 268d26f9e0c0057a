package io.nordario.core.view.tutorial

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One "don't" example of a tutorial: its picture and its caption.
 */
data class CautionItem(@DrawableRes val extra: Int, @StringRes val resId: Int)
