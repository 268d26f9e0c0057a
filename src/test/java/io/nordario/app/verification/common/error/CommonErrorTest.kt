/*
 * Opens CommonErrorActivity directly, with an ErrorMessage in its "error_message" extra, and
 * presses its restart button. The test then checks what the SDK reported through sdk.events,
 * whether the activity is finishing and, in one case, its result code. One message comes from an
 * AppError through toCommonErrorMessage; the other is built by hand.
 */
package io.nordario.app.verification.common.error

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import io.nordario.app.domain.model.AppError
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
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

/** The common error screen in the SDK: its button leaves the SDK with the exception of the error. */
@RunWith(RobolectricTestRunner::class)
class CommonErrorTest {

    private val sdk = SdkFlowFixture()

    @Before
    fun setUp() {
        sdk.start()
    }

    @After
    fun tearDown() = sdk.stop()

    /**
     * setup drives the activity to resumed, and the idle runs posted work so the button can be
     * clicked at once.
     */
    private fun open(message: ErrorMessage) = Robolectric.buildActivity(
        CommonErrorActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CommonErrorActivity::class.java).putExtra("error_message", message),
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun anUnsupportedPlanEndsInOnCanceledWithInvalidPlanId() {
        val activity = open(AppError.UnsupportedPlan().toCommonErrorMessage())
        activity.findViewById<Button>(R.id.restartScanningButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // sdk.events holds the name of each exception the SDK reported, here one.
        assertEquals(listOf("InvalidPlanIdException"), sdk.events)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun anNfcErrorOnlyClosesTheScreen() {
        val activity = open(CommonErrorMessage(description = R.string.nordario__sdkError_contentDescription, appError = AppError.NfcCommunicationError()))
        activity.findViewById<Button>(R.id.restartScanningButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // For an NFC error no event is reported at all, yet the screen still finishes.
        assertEquals(emptyList<String>(), sdk.events)
        assertTrue(activity.isFinishing)
    }
}
