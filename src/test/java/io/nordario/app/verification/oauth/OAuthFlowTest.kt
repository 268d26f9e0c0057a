package io.nordario.app.verification.oauth

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsCallback
import io.nordario.app.component.webview.FakeBrowser
import io.nordario.app.library.common.view.progress.ProgressDialogFragment
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.allcomplete.AllCompleteForSDKActivity
import io.nordario.app.verification.selectidentity.SelectIdentityActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * Bank OAuth against the stand-in server: the server's URL opens in a Custom Tab (FakeBrowser
 * stands for the browser), the bank's consent is given at that URL, and when the tab is left the
 * result is fetched, shown, and the flow goes on to completion, or to the choice of a document that
 * the plan asks for next.
 */
@RunWith(RobolectricTestRunner::class)
class OAuthFlowTest {

    private val sdk = SdkFlowFixture()

    @Before
    fun setUp() {
        sdk.start("nordario_federation")
        FakeBrowser.install(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = sdk.stop()

    /** Runs the flow through the bank's consent to the result screen and presses its button; returns that screen. */
    private fun bankConsentGivenAndDone(): OAuthBrowserActivity {
        val flow = sdk.startFlow()
        // The only bank of the plan is chosen without asking.
        val browserScreen = sdk.next(flow)
        assertEquals(OAuthBrowserActivity::class.java.name, browserScreen.component!!.className)

        val controller = Robolectric.buildActivity(OAuthBrowserActivity::class.java, browserScreen).setup()
        val oauth = controller.get()
        val tab = sdk.next(oauth)
        URL(tab.data.toString()).readText() // the bank's consent, given in the browser

        FakeBrowser.sessions.single().callback!!.onNavigationEvent(CustomTabsCallback.TAB_SHOWN, null)
        shadowOf(Looper.getMainLooper()).idle() // the client gets the browser's events on the main thread
        controller.pause().resume() // back from the browser
        sdk.idleUntil { oauth.findViewById<TextView>(R.id.resultText)?.text?.isNotEmpty() == true }
        assertEquals(oauth.getString(R.string.nordario__bankComplete_contentTitle), oauth.findViewById<TextView>(R.id.resultText).text.toString())

        oauth.findViewById<Button>(R.id.button).performClick()
        return oauth
    }

    @Test
    fun bankConsentIsFetchedShownAndTheFlowGoesOn() {
        assertEquals(AllCompleteForSDKActivity::class.java.name, sdk.next(bankConsentGivenAndDone()).component!!.className)
    }

    @Test
    fun anIdDocumentAfterTheBankIsChosenByTheUser() {
        sdk.server.registerVerification("pub_1", mapOf("plan_1" to listOf("nordario_federation", "nordario_id_document_shooting")))
        val oauth = bankConsentGivenAndDone()
        assertEquals(SelectIdentityActivity::class.java.name, sdk.next(oauth).component!!.className)
        // No server call on the way: the progress shown on Done is taken down again, not left over the bank screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(oauth.supportFragmentManager.findFragmentByTag(ProgressDialogFragment.TAG))
    }
}
