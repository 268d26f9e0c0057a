/*
 * Gated entry points create lifecycle observers for an activity, a fragment or an options menu.
 * They do this only when AppType.typeOf("sdk") equals AppType.Sdk, and they keep no reference to
 * the observer. The ungated Activity helpers apply a single color int to the status bar, the
 * action bar background, the toolbar title, the navigation icon and listed menu icons. Each helper
 * looks up the toolbar by id on every call. A missing toolbar, icon, menu item or action bar is
 * skipped without error.
 */
package io.nordario.core.sdk.view.uicolorchanger

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import io.nordario.app.domain.model.AppType
import io.nordario.core.sdk.view.uicolorchanger.observer.ActivityUIColorChangeLifecycleObserver
import io.nordario.core.sdk.view.uicolorchanger.observer.FragmentUIColorChangeLifecycleObserver
import io.nordario.core.sdk.view.uicolorchanger.observer.OptionsMenuIconColorChangeLifecycleObserver

/**
 * toolbarId and menuItemResIds go to the observer unchanged.
 */
fun AppCompatActivity.changeUIColorsIfSDK(toolbarId: Int, menuItemResIds: List<Int>) {
    if (AppType.typeOf("sdk") != AppType.Sdk) return
    ActivityUIColorChangeLifecycleObserver(
        activity = this,
        toolbarId = toolbarId,
        menuItemResIds = menuItemResIds,
    )
}

/**
 * With the default empty list, the observer gets no button ids.
 */
fun Fragment.changeUIColorsIfSDK(buttonResIds: List<Int> = emptyList()) {
    if (AppType.typeOf("sdk") != AppType.Sdk) return
    FragmentUIColorChangeLifecycleObserver(this, buttonResIds)
}

private fun Activity.findToolbar(toolbarId: Int): Toolbar? =
    findViewById<Toolbar>(toolbarId)

fun Activity.setBackArrowColor(color: Int, toolbarId: Int) {
    // Tints only an icon that is already set. If the toolbar has no navigation icon yet, nothing
    // changes.
    findToolbar(toolbarId)?.navigationIcon?.setTint(color)
}

fun Activity.setToolbarTitleColor(color: Int, toolbarId: Int) {
    findToolbar(toolbarId)?.setTitleTextColor(color)
}

fun Activity.setStatusBarColor(color: Int) {
    window.statusBarColor = color
}

fun Activity.setOptionsMenuIconColor(color: Int, toolbarId: Int, menuItemResIds: List<Int>) {
    // The toolbar is looked up again for each id. Ids not in the menu, and items without an icon,
    // are skipped. An empty list does nothing.
    menuItemResIds.forEach { menuItemResId ->
        findToolbar(toolbarId)?.menu?.findItem(menuItemResId)?.icon?.setTint(color)
    }
}

fun Activity.setToolbarBackgroundColor(color: Int) {
    // A plain Activity, or an AppCompatActivity with no support action bar, is left unchanged.
    // Each call sets a new ColorDrawable.
    if (this is AppCompatActivity) {
        supportActionBar?.let {
            it.setBackgroundDrawable(ColorDrawable(color))
        }
    }
}

fun AppCompatActivity.changeOptionsMenuIconColorIfSDK(toolbarId: Int, menuItemResIds: List<Int>) {
    // Uses the same Sdk check as changeUIColorsIfSDK, but creates only the menu icon observer.
    if (AppType.typeOf("sdk") != AppType.Sdk) return
    OptionsMenuIconColorChangeLifecycleObserver(
        activity = this,
        toolbarId = toolbarId,
        menuItemResIds = menuItemResIds
    )
}
