package io.nordario.app.verification.tutorial

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.domain.model.Plan
import io.nordario.app.domain.model.VerificationParams
import io.nordario.app.verification.R
import io.nordario.app.verification.application.SdkContextHolder
import io.nordario.app.verification.application.VerificationProvider
import io.nordario.app.verification.selectidentity.SelectIdentityActivity
import io.nordario.sdk.NordarioVerificationSDK
import io.nordario.sdk.view.navigator.SDKProcessFlowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ServerState
import stubs.server.StubApiServer

/**
 * The tutorial after a document choice, against the stand-in server: it shows the tutorial for the
 * document with its animation, and its button starts the submission of that document.
 */
@RunWith(RobolectricTestRunner::class)
class TutorialFlowTest {

    private val state = ServerState()
    private lateinit var server: StubApiServer

    @Before
    fun setUp() {
        System.setProperty("nordario.api.localhost", "true")
        server = StubApiServer(state).start()
        server.registerVerification("pub_1", mapOf("plan_1" to listOf("nordario_id_document_shooting")))
        server.registerSdkToken("token_1", "pub_1")
        if (SdkContextHolder.appContext == null) Robolectric.setupContentProvider(VerificationProvider::class.java)
        NordarioVerificationSDK.init()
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
    fun theTutorialOfTheChosenDocumentStartsItsSubmission() {
        val flow = Robolectric.buildActivity(
            SDKProcessFlowActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SDKProcessFlowActivity::class.java)
                .putExtra("key_verification_params", VerificationParams("token_1", "pub_1", listOf(Plan("plan_1", null, null)))),
        ).setup().get()
        val choice = Robolectric.buildActivity(SelectIdentityActivity::class.java, next(flow)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = choice.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, next(choice)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tutorial.findViewById<TextView>(R.id.titleText).text.isNotEmpty())
        assertEquals(View.VISIBLE, tutorial.findViewById<View>(R.id.animationView).visibility)

        tutorial.findViewById<Button>(R.id.startRecordingButton).performClick()
        val process = { synchronized(state) { state.submissions.values.single().processes.first() } }
        idleUntil { process().documentType != null }
        assertTrue(process().started)
        assertEquals("drivers_license", process().documentType)
    }

    @Test
    fun withoutItsDocumentTheTutorialDoesNotOpen() {
        assertThrows(IllegalArgumentException::class.java) {
            Robolectric.buildActivity(TutorialActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TutorialActivity::class.java)).setup()
        }
    }
}
