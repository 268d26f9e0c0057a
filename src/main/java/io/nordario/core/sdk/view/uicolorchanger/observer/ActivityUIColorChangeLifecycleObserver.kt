/*
 * Recolors an activity's toolbar and listed menu items from the verification configuration.
 * Constructing it registers it on the activity lifecycle. On ON_CREATE the base class fetches the
 * configuration and calls applyConfiguration, which hands it to the injected ActivityColorChanger,
 * and any failure is logged through onError.
 */
package io.nordario.core.sdk.view.uicolorchanger.observer

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import io.nordario.app.domain.model.VerificationConfiguration
import io.nordario.app.library.common.timber.Timber
import io.nordario.core.sdk.view.uicolorchanger.changer.ActivityColorChanger
import org.koin.core.component.inject

internal class ActivityUIColorChangeLifecycleObserver(
    private val activity: AppCompatActivity,
    private val toolbarId: Int,
    private val menuItemResIds: List<Int>
): UIColorChangeLifecycleObserver() {

    private val changer: ActivityColorChanger by inject()

    init {
        activity.lifecycle.addObserver(this)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun applyConfiguration(configuration: VerificationConfiguration?) {
        // A null configuration leaves the colors as they are. An exception from the changer is
        // caught in the base class's coroutine and logged.
        configuration?.also {
            changer.applyActivityColors(
                configuration = it,
                activity = activity,
                toolbarId = toolbarId,
                menuItemResIds = menuItemResIds
            )
        }
    }

    override fun onError(throwable: Throwable) {
        Timber.e(throwable)
    }

    override fun unregister() {
        activity.lifecycle.removeObserver(this)
    }

}
