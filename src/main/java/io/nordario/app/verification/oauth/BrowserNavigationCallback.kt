/*
 * Forwards Custom Tabs navigation events to OAuthBrowserMainFragment through a weak reference, so
 * the callback never keeps the fragment alive. Every event is logged, but only TAB_SHOWN acts.
 */
package io.nordario.app.verification.oauth

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import io.nordario.app.library.common.timber.Timber
import java.lang.ref.WeakReference

class BrowserNavigationCallback(fragment: OAuthBrowserMainFragment) :
    CustomTabsCallback() {
    private val fragmentRef = WeakReference(fragment)

    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        val eventName = NavigationEventNames.of(navigationEvent)
        val fragment = this.fragmentRef.get()
        Timber.d("CustomTabsCallback.onNavigationEvent($eventName) isResumed=${fragment?.isResumed}")
        when (navigationEvent) {
            CustomTabsCallback.TAB_SHOWN -> {
                // The reference is read again here, and the event is dropped if the fragment is
                // gone; otherwise the fragment is marked resume-pending before its view model
                // records the open browser.
                val resumedFragment = this.fragmentRef.get() ?: return
                resumedFragment.setResumePending()
                resumedFragment.viewModel.openBrowser()
            }
        }
    }
}
