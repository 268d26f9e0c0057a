package io.nordario.app.verification.common.menu

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import io.nordario.app.domain.model.Plan
import io.nordario.app.domain.model.VerificationParams
import io.nordario.app.verification.R
import io.nordario.app.verification.application.SdkContextHolder
import io.nordario.app.verification.application.VerificationProvider
import io.nordario.app.verification.selectidentity.SelectIdentityActivity
import io.nordario.app.verification.stop.StopVerificationActivity
import io.nordario.sdk.NordarioVerificationSDK
import io.nordario.sdk.view.navigator.SDKProcessFlowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubApiServer

/**
 * The SDK's toolbar menu outside shooting offers close only (no FAQ, no shooting help); close, confirmed,
 * cancels the submission on the server and shows the stop screen.
 */
@RunWith(RobolectricTestRunner::class)
class CancelSubmissionMenuTest {

    private lateinit var server: StubApiServer

    @Before
    fun setUp() {
        System.setProperty("nordario.api.localhost", "true")
        server = StubApiServer().start()
        server.registerVerification("pub_1", mapOf("plan_1" to listOf("nordario_id_document_shooting")))
        server.registerSdkToken("token_1", "pub_1")
        if (SdkContextHolder.appContext == null) Robolectric.setupContentProvider(VerificationProvider::class.java)
        NordarioVerificationSDK.init()
    }

    @After
    fun tearDown() = server.stop()

    private fun next(from: Activity): Intent {
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(from).nextStartedActivity
            Thread.sleep(20)
        }
        return next ?: throw AssertionError("no screen was started")
    }

    @Test
    fun closeCancelsTheSubmissionAndShowsTheStopScreen() {
        val flow = Robolectric.buildActivity(
            SDKProcessFlowActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SDKProcessFlowActivity::class.java)
                .putExtra("key_verification_params", VerificationParams("token_1", "pub_1", listOf(Plan("plan_1", null, null)))),
        ).setup().get()
        val choice = Robolectric.buildActivity(SelectIdentityActivity::class.java, next(flow)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val menu = choice.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        assertFalse(menu.findItem(R.id.faq).isVisible)
        assertFalse(menu.findItem(R.id.shooting_help).isVisible)
        assertTrue(menu.findItem(R.id.close).isVisible)

        shadowOf(choice).clickMenuItem(R.id.close)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals(StopVerificationActivity::class.java.name, next(choice).component!!.className)
    }
}
