/*
 * Binds to the Custom Tabs service and, once connected, opens targetUrl in a Custom Tab whose
 * session reports navigation to the given callback. The fragment is held weakly, and both handlers
 * return early once it has been collected. On disconnect the fragment is asked to clear its stored
 * connection.
 */
package io.nordario.app.verification.oauth

import android.content.ComponentName
import android.net.Uri
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import io.nordario.app.library.common.timber.Timber
import java.lang.ref.WeakReference

class BrowserServiceConnection(
    fragment: OAuthBrowserMainFragment,
    private val targetUrl: String,
    navigationCallback: BrowserNavigationCallback?
) : CustomTabsServiceConnection() {
    private val callback: CustomTabsCallback? = navigationCallback
    private val fragmentRef = WeakReference(fragment)

    override fun onCustomTabsServiceConnected(
        name: ComponentName,
        client: CustomTabsClient
    ) {
        Timber.d("onCustomTabsServiceConnected: name=$name")
        val resumedFragment = this.fragmentRef.get() ?: return
        val activity = resumedFragment.activity ?: return
        // No tab is launched into a finishing activity.
        if (activity.isFinishing) return
        // If newSession yields null, the URL is never opened.
        val session = client.newSession(callback) ?: return
        val uri = Uri.parse(targetUrl)
        val intent = CustomTabsIntent.Builder().setSession(session).build()
        intent.launchUrl(activity, uri)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Timber.d("serviceDisconnected: $name")
        val resumedFragment = this.fragmentRef.get() ?: return
        resumedFragment.clearCustomTabsConnection()
    }
}
