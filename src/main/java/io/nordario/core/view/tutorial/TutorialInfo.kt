package io.nordario.core.view.tutorial

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TutorialInfo(
    val fileName: String,
    @StringRes val descriptionResId: Int,
    @StringRes val subDescriptionResId: Int? = null,
    @StringRes val remarkResId: Int? = null,
    @StringRes val warningResId: Int? = null,
    val ngMap: Map<Tutorial.Position, CautionItem>? = null,
    @StringRes val buttonResId: Int
) {

    /**
     * For example, fileName "intro.json" gives "animation/intro.json".
     */
    val animationPath = "animation/$fileName"
    val subDescriptionVisibility = when (subDescriptionResId) {
        null -> View.GONE
        else -> View.VISIBLE
    }
    val remarkVisibility = when (remarkResId) {
        null -> View.GONE
        else -> View.VISIBLE
    }
    val warningVisibility = when (warningResId) {
        null -> View.GONE
        else -> View.VISIBLE
    }
    /**
     * getValue throws NoSuchElementException when a non-null ngMap lacks this position. A null
     * ngMap gives 0 here and null extras.
     */
    @StringRes val leftResId = ngMap?.getValue(Tutorial.Position.Left)?.resId ?: 0
    @DrawableRes val leftExtra = ngMap?.getValue(Tutorial.Position.Left)?.extra
    @StringRes val centerResId = ngMap?.getValue(Tutorial.Position.Center)?.resId ?: 0
    @DrawableRes val centerExtra = ngMap?.getValue(Tutorial.Position.Center)?.extra
    @StringRes val rightResId = ngMap?.getValue(Tutorial.Position.Right)?.resId ?: 0
    @DrawableRes val rightExtra = ngMap?.getValue(Tutorial.Position.Right)?.extra

    /**
     * Prints only the constructor values, under the name Tutorial rather than TutorialInfo.
     */
    override fun toString(): String =
        "Tutorial(fileName=$fileName, descriptionResId=$descriptionResId, subDescriptionResId=$subDescriptionResId, " +
            "remarkResId=$remarkResId, warningResId=$warningResId, ngMap=$ngMap, buttonResId=$buttonResId)"

    /**
     * resolveString treats the 0 that the *ResId fields fall back to as absent.
     */
    companion object {
        // Returns an empty string when no valid resource id is given.
        @JvmStatic
        fun resolveString(context: Context, @StringRes resId: Int?): String =
            if (resId != null && resId > 0) context.getString(resId) else ""
    }
}
