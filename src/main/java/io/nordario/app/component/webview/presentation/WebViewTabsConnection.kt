/*
 * Once the chosen Custom Tabs browser connects, opens the activity's URI in a new session that
 * reports navigation to WebViewNavigationCallback. Nothing is launched if the activity is already
 * finishing or no session is created. On disconnect the connection unbinds itself and clears the
 * activity's reference to it.
 */
package io.nordario.app.component.webview.presentation

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import io.nordario.app.library.common.extension.toUri
import io.nordario.app.library.common.timber.Timber

internal class WebViewTabsConnection(
    packageName: String,
    private val activity: WebViewActivity,
    private val sessionCallback: WebViewNavigationCallback
) : CustomTabsServiceConnection() {
    private val packageName: String = packageName

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        Timber.d("onCustomTabsServiceConnected: $name (package:$packageName)")

        // Skips the launch when the activity is closing, for example when a finish request arrived
        // before the service connected.
        if (activity.isFinishing) {
            return
        }

        // newSession can return null; in that case no URL is opened and the activity stays as it
        // is.
        val session = client.newSession(sessionCallback)
        if (session != null) {
            val intent = CustomTabsIntent.Builder().setSession(session).build()
            intent.launchUrl(
                activity,
                activity.uri.toUri()
            )
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Timber.d("serviceDisconnected: $name")
        // Unbound here and cleared so that onDestroy skips unbindService for this connection.
        activity.unbindService(this)
        activity.customTabsServiceConnection = null
    }
}
