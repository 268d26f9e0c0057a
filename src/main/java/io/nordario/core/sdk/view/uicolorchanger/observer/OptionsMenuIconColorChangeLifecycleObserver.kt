/*
 * Tints the options menu icons of an activity toolbar with the configuration's font color.
 * Registering on the activity lifecycle in init lets the base class fetch the configuration on
 * ON_CREATE and pass it to applyConfiguration. That method converts fontColorCode with asColor and
 * sends the result to setOptionsMenuIconColor, together with the given toolbar and menu item ids.
 */
package io.nordario.core.sdk.view.uicolorchanger.observer

import androidx.appcompat.app.AppCompatActivity
import io.nordario.app.domain.model.VerificationConfiguration
import io.nordario.app.library.common.extension.asColor
import io.nordario.app.library.common.timber.Timber
import io.nordario.core.sdk.view.uicolorchanger.changer.ActivityColorChanger
import io.nordario.core.sdk.view.uicolorchanger.setOptionsMenuIconColor
import org.koin.core.component.inject

internal class OptionsMenuIconColorChangeLifecycleObserver(
    private val activity: AppCompatActivity,
    private val toolbarId: Int,
    private val menuItemResIds: List<Int>
): UIColorChangeLifecycleObserver() {

    private val changer: ActivityColorChanger by inject()

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun applyConfiguration(configuration: VerificationConfiguration?) {
        configuration?.also { config ->
            // The injected changer is resolved before the icon color is applied
            changer.also {
                // If asColor yields null, no icon is tinted and onError is not called, so the menu
                // keeps its current colors.
                config.fontColorCode.asColor()?.also { color ->
                    activity.setOptionsMenuIconColor(
                        color = color,
                        toolbarId = toolbarId,
                        menuItemResIds = menuItemResIds
                    )
                }
            }
        }
    }

    override fun onError(throwable: Throwable) {
        Timber.e(throwable)
    }

    override fun unregister() {
        activity.lifecycle.removeObserver(this)
    }

}
