/*
 * Builds two ColorStateLists from a VerificationConfiguration and applies them to every button in
 * the list. The background tint uses the configured background color when a button is enabled and
 * the grey300 resource when it is disabled. The text color uses the configured font color when
 * enabled and the white resource when disabled. Each step runs only when its code converts to a
 * non-null color. The disabled colors are resolved with the first button's context.
 */
package io.nordario.core.sdk.view.uicolorchanger.changer

import android.content.res.ColorStateList
import android.widget.Button
import androidx.core.content.ContextCompat
import io.nordario.app.domain.model.VerificationConfiguration
import io.nordario.app.library.common.extension.asColor
import io.nordario.core.R.color as ColorResources

internal object ButtonColorChanger {

    fun applyButtonColors(
        configuration: VerificationConfiguration?,
        buttons: ArrayList<Button>
    ) {
        // A null configuration leaves all buttons untouched.
        if (configuration == null) return

        // 各色はnullもありえるため初期化段階では型宣言あり
        val buttonBackground: Int? = configuration.backgroundColorCode.asColor()
        val buttonFontColor: Int? = configuration.fontColorCode.asColor()

        buttonBackground?.let {
            // This is a resource id, not a color. ContextCompat.getColor resolves it below.
            val disabledColor = ColorResources.nordario__grey300
            // ここでのcontextは、どのButtonでも良い
            val context = buttons.getOrNull(0)?.context ?: return
            // ColorStateList takes the first spec that matches, and a negated attribute means the
            // state is absent. Example: a disabled button fails the first spec and matches the
            // second, so it gets grey300.
            val colorStates = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            )

            // Colors line up with colorStates by index, so the order must match.
            val colors = intArrayOf(
                buttonBackground,
                ContextCompat.getColor(context, disabledColor)
            )

            val backgroundColorStateList = ColorStateList(
                colorStates,
                colors,
            )

            buttons.forEach {
                // All buttons share the same ColorStateList instance.
                it.backgroundTintList = backgroundColorStateList
            }
        }

        buttonFontColor?.let {
            val disabledColor = ColorResources.nordario__white
            // ここでのcontextは、どのButtonでも良い
            val context = buttons.getOrNull(0)?.context ?: return
            val colorStates = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            )

            val textColors = intArrayOf(
                buttonFontColor,
                ContextCompat.getColor(context, disabledColor)
            )

            val textColorStateList = ColorStateList(colorStates, textColors)

            buttons.forEach {
                // Sets a state list, so the text color follows enable and disable changes made
                // later.
                it.setTextColor(textColorStateList)
            }
        }
    }
}
