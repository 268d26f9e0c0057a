package io.nordario.core.view.tutorial

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TutorialInfo(
    val targetUrl: String,
    @StringRes val titleMessageId: Int,
    @StringRes val bodyMessageId: Int? = null,
    @StringRes val attensionMessageId: Int? = null,
    @StringRes val cautionMessageId: Int? = null,
    val cautionMap: Map<Tutorial.Position, CautionItem>? = null,
    @StringRes val buttonMessageId: Int
) {

    /**
     * For example, targetUrl "intro.json" gives "animation/intro.json".
     */
    val animationPath = "animation/$targetUrl"
    // The names the tutorial view's binding reads.
    val title get() = titleMessageId
    val subtitle get() = bodyMessageId
    val description get() = attensionMessageId
    val note get() = cautionMessageId
    val buttonText get() = buttonMessageId
    val subtitleVisibility = when (bodyMessageId) {
        null -> View.GONE
        else -> View.VISIBLE
    }
    val descriptionVisibility = when (attensionMessageId) {
        null -> View.GONE
        else -> View.VISIBLE
    }
    val examplesVisibility = when (cautionMessageId) {
        null -> View.GONE
        else -> View.VISIBLE
    }
    /**
     * getValue throws NoSuchElementException when a non-null cautionMap lacks this position. A null
     * cautionMap gives 0 here.
     */
    @StringRes val firstExampleText = cautionMap?.getValue(Tutorial.Position.Left)?.caution ?: 0
    @DrawableRes val firstExampleImage = cautionMap?.getValue(Tutorial.Position.Left)?.iconId ?: 0
    @StringRes val secondExampleText = cautionMap?.getValue(Tutorial.Position.Center)?.caution ?: 0
    @DrawableRes val secondExampleImage = cautionMap?.getValue(Tutorial.Position.Center)?.iconId ?: 0
    @StringRes val thirdExampleText = cautionMap?.getValue(Tutorial.Position.Right)?.caution ?: 0
    @DrawableRes val thirdExampleImage = cautionMap?.getValue(Tutorial.Position.Right)?.iconId ?: 0

    /**
     * Prints only the constructor values, under the name Tutorial rather than TutorialInfo.
     */
    override fun toString(): String =
        "Tutorial(targetUrl=$targetUrl, titleMessageId=$titleMessageId, bodyMessageId=$bodyMessageId, " +
            "attensionMessageId=$attensionMessageId, cautionMessageId=$cautionMessageId, cautionMap=$cautionMap, buttonMessageId=$buttonMessageId)"

    /**
     * asText treats the 0 that the *ResId fields fall back to as absent.
     */
    companion object {
        // Returns an empty string when no valid resource id is given.
        @JvmStatic
        fun asText(context: Context, @StringRes resId: Int?): String =
            if (resId != null && resId > 0) context.getString(resId) else ""
    }
}
