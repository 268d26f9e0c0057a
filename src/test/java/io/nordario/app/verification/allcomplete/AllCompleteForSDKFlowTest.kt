package io.nordario.app.verification.allcomplete

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.domain.model.Plan
import io.nordario.app.domain.model.VerificationParams
import io.nordario.app.verification.R
import io.nordario.app.verification.application.SdkContextHolder
import io.nordario.app.verification.application.VerificationProvider
import io.nordario.sdk.NordarioVerificationException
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
import stubs.server.StubApiServer
import java.io.File

/**
 * The SDK's completion screen against the stand-in server: it shows the server's requirements,
 * tells the listeners the documents were submitted, and its button completes the SDK.
 */
@RunWith(RobolectricTestRunner::class)
class AllCompleteForSDKFlowTest {

    private lateinit var server: StubApiServer
    private val events = mutableListOf<String>()

    private val listener = object : NordarioVerificationSDK.Listener {
        override fun onDocumentSubmitted() { events += "submitted" }
        override fun onCompleted() { events += "completed" }
        override fun onCanceled(exception: NordarioVerificationException) { events += "canceled" }
    }

    @Before
    fun setUp() {
        System.setProperty("nordario.api.localhost", "true")
        server = StubApiServer().start()
        server.registerVerification("pub_1", mapOf("plan_1" to listOf("nordario_selfie_shooting")))
        server.registerSdkToken("token_1", "pub_1")
        if (SdkContextHolder.appContext == null) Robolectric.setupContentProvider(VerificationProvider::class.java)
        NordarioVerificationSDK.init()
        NordarioVerificationSDK.registerListener(listener)
    }

    @After
    fun tearDown() {
        NordarioVerificationSDK.unregisterListener()
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun completionShowsRequirementsAndCompletesTheSdk() {
        // The flow starts the submission on the server, which the completion screen then reads.
        val flow = Robolectric.buildActivity(
            SDKProcessFlowActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SDKProcessFlowActivity::class.java)
                .putExtra("key_verification_params", VerificationParams("token_1", "pub_1", listOf(Plan("plan_1", null, null)))),
        ).setup().get()
        idleUntil { shadowOf(flow).peekNextStartedActivity() != null }

        val shot = File(File(SdkContextHolder.appContext!!.filesDir, "shooting").apply { mkdirs() }, "front.jpg")
        shot.writeBytes(byteArrayOf(1))
        val screen = Robolectric.buildActivity(
            AllCompleteForSDKActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AllCompleteForSDKActivity::class.java),
        ).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 3 }

        assertTrue("header, animation, title and the requirements", list.adapter!!.itemCount > 3)
        assertEquals(listOf("submitted"), events)
        assertFalse("the stored shots are deleted", shot.exists())

        screen.findViewById<Button>(R.id.nextButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("submitted", "completed"), events)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
