package io.nordario.sdk.view.navigator

import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.selectidentity.SelectIdentityActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SDK's process flow against the stand-in API server: the start screen starts the submission
 * and routes to the first screen, or reports a rejected token to the listener.
 */
@RunWith(RobolectricTestRunner::class)
class SDKProcessFlowTest {

    private val sdk = SdkFlowFixture()

    @Before
    fun setUp() {
        sdk.start("nordario_id_document_shooting", "nordario_selfie_shooting")
    }

    @After
    fun tearDown() = sdk.stop()

    @Test
    fun theFlowRoutesToTheFirstScreen() {
        val activity = sdk.startFlow()

        assertEquals(SelectIdentityActivity::class.java.name, sdk.next(activity).component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRejectedTokenEndsInOnCanceled() {
        val activity = sdk.startFlow("unknown_token")
        sdk.idleUntil { sdk.events.isNotEmpty() }

        assertEquals(listOf("InvalidTokenException"), sdk.events)
        assertTrue(activity.isFinishing)
    }
}
