/*
 * install() has to run before the code under test looks for a browser or binds the Custom Tabs
 * service. It first clears the sessions list, which lives in the companion object and so would
 * otherwise keep tokens from earlier tests in the same JVM. Only newSession keeps anything; the
 * other service callbacks return fixed answers, so a client sees warmup and mayLaunchUrl succeed
 * and every other request refused.
 */
package io.nordario.app.component.webview

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A browser for tests: Robolectric's package manager lists it for web links, and binding its
 * Custom Tabs service connects to this service, which keeps the sessions it was given.
 */
class FakeBrowser : CustomTabsService() {
    override fun warmup(flags: Long) = true
    /**
     * Records the token, which tests use later to reach the client's callback, and reports success
     * because add on the list returns true.
     */
    override fun newSession(sessionToken: CustomTabsSessionToken) = sessions.add(sessionToken)
    override fun mayLaunchUrl(sessionToken: CustomTabsSessionToken, url: Uri?, extras: Bundle?, otherLikelyBundles: MutableList<Bundle>?) = true
    override fun extraCommand(commandName: String, args: Bundle?): Bundle? = null
    override fun updateVisuals(sessionToken: CustomTabsSessionToken, bundle: Bundle?) = false
    override fun requestPostMessageChannel(sessionToken: CustomTabsSessionToken, postMessageOrigin: Uri) = false
    override fun postMessage(sessionToken: CustomTabsSessionToken, message: String, extras: Bundle?) = RESULT_FAILURE_DISALLOWED
    override fun validateRelationship(sessionToken: CustomTabsSessionToken, relation: Int, origin: Uri, extras: Bundle?) = false
    override fun receiveFile(sessionToken: CustomTabsSessionToken, uri: Uri, purpose: Int, extras: Bundle?) = false

    companion object {
        const val PACKAGE = "test.browser"
        /**
         * This list is shared by every instance and every test; tests read it back through
         * FakeBrowser.sessions.
         */
        val sessions = mutableListOf<CustomTabsSessionToken>()

        fun install(app: Application) {
            sessions.clear()
            // A resolve entry whose activity sits in PACKAGE, which is the package the client will
            // try to bind.
            val browser = ResolveInfo().apply {
                activityInfo = ActivityInfo().apply {
                    packageName = PACKAGE
                    name = "$PACKAGE.Browser"
                    applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
                }
            }
            // A VIEW intent in the BROWSABLE category with an http Uri, the form that code looking
            // for browsers queries with.
            val webLink = Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null))
            shadowOf(app.packageManager).addResolveInfoForIntent(webLink, browser)
            // Creates the service through its lifecycle and binds it with the Custom Tabs
            // connection action to get its binder.
            val binder = Robolectric.setupService(FakeBrowser::class.java).onBind(Intent(ACTION_CUSTOM_TABS_CONNECTION))
            // Any bindService call aimed at this component in PACKAGE receives that binder, so the
            // client ends up talking to this FakeBrowser.
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(PACKAGE, FakeBrowser::class.java.name), binder)
        }
    }
}
