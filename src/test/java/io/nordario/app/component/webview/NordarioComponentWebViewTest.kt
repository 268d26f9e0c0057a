/*
 * Robolectric tests for starting the web-view component. start() launches WebViewActivity with the
 * URI as a serializable extra. The screen then opens the URI in a Custom Tab and finishes when the
 * tab is hidden, or finishes at once when no browser is installed. Each test replaces the global
 * Koin context with an empty one, and tearDown releases the component and stops Koin.
 */
package io.nordario.app.component.webview

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.browser.customtabs.CustomTabsCallback
import io.nordario.app.component.webview.presentation.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class NordarioComponentWebViewTest {

    @After
    fun tearDown() {
        // Releases the component and stops the global Koin context, so that neither carries into
        // the next test in the JVM.
        NordarioComponentWebView.release()
        stopKoin()
    }

    @Test
    fun faqOpensInACustomTabAndClosesWithIt() {
        // The navigators open the FAQ from their activity.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The browser has to be registered before the screen is created, because the screen looks
        // for one during setup.
        FakeBrowser.install(host.application)
        stopKoin() // an earlier test of the same JVM may have left the SDK's global Koin running
        startKoin { }
        val faq = URI.create("http://127.0.0.1:8080/faq")
        NordarioComponentWebView.start(host, faq)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals(faq, started.getSerializableExtra(WebViewActivity.DEFAULT_KEY_URL))

        // The screen gets its view model from the modules start() loaded and opens the URL in a
        // Custom Tab of the browser; hiding the tab closes the screen.
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, started)
        // The theme is set before setup() creates the screen, so its views are inflated under an
        // AppCompat theme.
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = screen.setup().get()
        // Lets the service connection and the work the screen queued run, so the tab launch has
        // happened before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse(faq.toString()), tab.data)
        // The session extra shows the tab was opened with a session taken from the connected
        // FakeBrowser.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))

        // single() also asserts that exactly one session was created; hiding the tab is then
        // reported through that session's callback.
        FakeBrowser.sessions.single().callback!!.onNavigationEvent(CustomTabsCallback.TAB_HIDDEN, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutABrowserTheScreenCloses() {
        // Without FakeBrowser.install here, nothing resolves for web links.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        stopKoin()
        startKoin { }
        NordarioComponentWebView.start(host, URI.create("http://127.0.0.1:8080/faq"))

        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity)
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // The screen is already finishing by the end of setup, without starting a tab.
        assertTrue(screen.setup().get().isFinishing)
    }
}
