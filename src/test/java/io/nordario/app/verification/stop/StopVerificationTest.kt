/*
 * Builds the stop screen from an intent carrying StopVerificationData made of three string
 * resources, taps its button, and checks both what the SDK's listener received and how the
 * activity finished. The fixture records listener callbacks in its events list, so a single
 * Canceled entry shows the tap reported exactly one result.
 */
package io.nordario.app.verification.stop

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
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

/** The stop screen: its button leaves the SDK, which the listener hears as onCanceled(Canceled). */
@RunWith(RobolectricTestRunner::class)
class StopVerificationTest {

    /**
     * Each test starts the fixture in setUp and stops it in tearDown.
     */
    private val sdk = SdkFlowFixture()

    @Before
    fun setUp() {
        sdk.start()
    }

    @After
    fun tearDown() = sdk.stop()

    private fun intent() = Intent(RuntimeEnvironment.getApplication(), StopVerificationActivity::class.java)

    @Test
    fun theStopButtonLeavesTheSdkAsCanceled() {
        // The three ids only need to be valid string resources, since the test checks behaviour,
        // not text.
        val data = StopVerificationData(R.string.nordario__common_popupTitle_error, R.string.nordario__sdkError_contentDescription, R.string.nordario__common_button_close)
        val activity = Robolectric.buildActivity(StopVerificationActivity::class.java, intent().putExtra("key_process", data)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<Button>(R.id.restart).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Canceled"), sdk.events)
        assertTrue(activity.isFinishing)
        // The result code must be RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // The extra defaults to false when missing, so it must be present and set to true.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("is_finish", false))
    }

    @Test
    fun withoutItsDataTheScreenDoesNotOpen() {
        // Without the key_process extra, setup throws IllegalArgumentException and the screen
        // never shows.
        assertThrows(IllegalArgumentException::class.java) {
            Robolectric.buildActivity(StopVerificationActivity::class.java, intent()).setup()
        }
    }
}
