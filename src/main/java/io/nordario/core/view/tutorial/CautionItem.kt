package io.nordario.core.view.tutorial

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One "don't" example of a tutorial: its picture and its caption.
 */
data class CautionItem(@DrawableRes val iconId: Int, @StringRes val caution: Int)
