package io.nordario.app.verification.oauth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsCallback
import io.nordario.app.component.webview.FakeBrowser
import io.nordario.app.domain.model.Plan
import io.nordario.app.domain.model.VerificationParams
import io.nordario.app.verification.R
import io.nordario.app.verification.allcomplete.AllCompleteForSDKActivity
import io.nordario.app.verification.application.SdkContextHolder
import io.nordario.app.verification.application.VerificationProvider
import io.nordario.sdk.NordarioVerificationSDK
import io.nordario.sdk.view.navigator.SDKProcessFlowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubApiServer
import java.net.URL

/**
 * Bank OAuth against the stand-in server: the server's URL opens in a Custom Tab (FakeBrowser
 * stands for the browser), the bank's consent is given at that URL, and when the tab is left the
 * result is fetched, shown, and the flow goes on to completion.
 */
@RunWith(RobolectricTestRunner::class)
class OAuthFlowTest {

    private lateinit var server: StubApiServer

    @Before
    fun setUp() {
        System.setProperty("nordario.api.localhost", "true")
        server = StubApiServer().start()
        server.registerVerification("pub_1", mapOf("plan_1" to listOf("nordario_federation")))
        server.registerSdkToken("token_1", "pub_1")
        if (SdkContextHolder.appContext == null) Robolectric.setupContentProvider(VerificationProvider::class.java)
        NordarioVerificationSDK.init()
        FakeBrowser.install(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun next(from: Activity): Intent {
        var next: Intent? = null
        idleUntil { next = shadowOf(from).nextStartedActivity; next != null }
        return next ?: throw AssertionError("no screen was started")
    }

    @Test
    fun bankConsentIsFetchedShownAndTheFlowGoesOn() {
        val flow = Robolectric.buildActivity(
            SDKProcessFlowActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SDKProcessFlowActivity::class.java)
                .putExtra("key_verification_params", VerificationParams("token_1", "pub_1", listOf(Plan("plan_1", null, null)))),
        ).setup().get()
        // The only bank of the plan is chosen without asking.
        val browserScreen = next(flow)
        assertEquals(OAuthBrowserActivity::class.java.name, browserScreen.component!!.className)

        val controller = Robolectric.buildActivity(OAuthBrowserActivity::class.java, browserScreen).setup()
        val oauth = controller.get()
        val tab = next(oauth)
        URL(tab.data.toString()).readText() // the bank's consent, given in the browser

        FakeBrowser.sessions.single().callback!!.onNavigationEvent(CustomTabsCallback.TAB_SHOWN, null)
        shadowOf(Looper.getMainLooper()).idle() // the client gets the browser's events on the main thread
        controller.pause().resume() // back from the browser
        idleUntil { oauth.findViewById<TextView>(R.id.resultText)?.text?.isNotEmpty() == true }
        assertEquals(oauth.getString(R.string.nordario__bankComplete_contentTitle), oauth.findViewById<TextView>(R.id.resultText).text.toString())

        oauth.findViewById<Button>(R.id.button).performClick()
        assertEquals(AllCompleteForSDKActivity::class.java.name, next(oauth).component!!.className)
    }
}
