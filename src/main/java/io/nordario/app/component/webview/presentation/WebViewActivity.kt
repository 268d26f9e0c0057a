/*
 * Opens the URI passed in the Intent in a Custom Tabs browser, and finishes when it can't.
 * onCreate picks a provider package, creates a WebViewTabsConnection with a
 * WebViewNavigationCallback, and binds to the browser's service. The connection launches the URL
 * later and may clear customTabsServiceConnection itself, and onDestroy then skips unbinding.
 * requestFinish on the view model closes the activity through finishEvent.
 */
package io.nordario.app.component.webview.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import com.google.androidbrowserhelper.trusted.TwaProviderPicker
import java.net.URI
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class WebViewActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_KEY_URL = "url"
    }

    val viewModel: WebViewViewModel by viewModel()
    /**
     * Set in onCreate when a provider is found; WebViewTabsConnection sets it back to null after
     * unbinding itself.
     */
    internal var customTabsServiceConnection: CustomTabsServiceConnection? = null

    // 起動時の Intent で渡された URL
    internal val uri: URI
        get() = intent.extras?.get(DEFAULT_KEY_URL) as URI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model outlives configuration changes, so a value already set is delivered again
        // to the new observer after recreation, and the activity finishes again.
        viewModel.finishEvent.observe(this) {
            finish()
        }

        // The provider is null when no suitable browser package is found, and the activity then
        // finishes without opening anything.
        val customTabsPackage = TwaProviderPicker.pickProvider(packageManager).provider
        if (customTabsPackage != null) {
            val navigationCallback = WebViewNavigationCallback(this)
            customTabsServiceConnection = WebViewTabsConnection(
                customTabsPackage,
                this, navigationCallback
            )
            // The URL is launched only later, in WebViewTabsConnection, once the service connects;
            // a browser without Custom Tabs can't be bound, and nothing is opened.
            if (!CustomTabsClient.bindCustomTabsService(
                this, customTabsPackage,
                customTabsServiceConnection!!
            )) finish()
        } else {
            finish()
        }
    }

    /**
     * Unbinds only while the connection is still held; after onServiceDisconnected it is already
     * unbound and cleared.
     */
    override fun onDestroy() {
        customTabsServiceConnection?.let {
            unbindService(it)
        }
        super.onDestroy()
    }
}
