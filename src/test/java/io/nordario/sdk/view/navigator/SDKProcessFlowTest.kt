package io.nordario.sdk.view.navigator

import android.content.Intent
import android.os.Looper
import io.nordario.app.domain.model.Plan
import io.nordario.app.domain.model.VerificationParams
import io.nordario.app.verification.application.SdkContextHolder
import io.nordario.app.verification.application.VerificationProvider
import io.nordario.app.verification.selectidentity.SelectIdentityActivity
import io.nordario.sdk.NordarioVerificationException
import io.nordario.sdk.NordarioVerificationSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubApiServer

/**
 * The SDK's process flow against the stand-in API server: the start screen starts the submission
 * and routes to the first screen, or reports a rejected token to the listener.
 */
@RunWith(RobolectricTestRunner::class)
class SDKProcessFlowTest {

    private lateinit var server: StubApiServer
    private val canceled = mutableListOf<NordarioVerificationException>()

    private val listener = object : NordarioVerificationSDK.Listener {
        override fun onDocumentSubmitted() {}
        override fun onCompleted() {}
        override fun onCanceled(exception: NordarioVerificationException) {
            canceled += exception
        }
    }

    @Before
    fun setUp() {
        System.setProperty("nordario.api.localhost", "true")
        server = StubApiServer().start()
        server.registerVerification("pub_1", mapOf("plan_1" to listOf("nordario_id_document_shooting", "nordario_selfie_shooting")))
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

    private fun startFlow(token: String) = Robolectric.buildActivity(
        SDKProcessFlowActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SDKProcessFlowActivity::class.java)
            .putExtra("key_verification_params", VerificationParams(token, "pub_1", listOf(Plan("plan_1", null, null)))),
    ).setup().get()

    /** Runs the main looper until [done] holds; the API calls run on other threads. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theFlowRoutesToTheFirstScreen() {
        val activity = startFlow("token_1")
        var next: Intent? = null
        idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }

        assertEquals(SelectIdentityActivity::class.java.name, next!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRejectedTokenEndsInOnCanceled() {
        val activity = startFlow("unknown_token")
        idleUntil { canceled.isNotEmpty() }

        assertEquals(listOf("InvalidTokenException"), canceled.map { it.javaClass.simpleName })
        assertTrue(activity.isFinishing)
    }
}
