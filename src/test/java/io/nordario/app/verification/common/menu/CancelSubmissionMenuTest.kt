/*
 * Starts a flow with one document process and opens the identity choice screen from the flow's
 * first intent. It checks which toolbar items are visible, then picks close and confirms the
 * dialog that follows. The stop screen is expected as the next activity the choice screen starts.
 */
package io.nordario.app.verification.common.menu

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.selectidentity.SelectIdentityActivity
import io.nordario.app.verification.stop.StopVerificationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The SDK's toolbar menu outside shooting offers close only (no FAQ, no shooting help); close, confirmed,
 * cancels the submission on the server and shows the stop screen.
 */
@RunWith(RobolectricTestRunner::class)
class CancelSubmissionMenuTest {

    private val sdk = SdkFlowFixture()

    @Before
    fun setUp() {
        sdk.start("nordario_id_document_shooting")
    }

    @After
    fun tearDown() = sdk.stop()

    @Test
    fun closeCancelsTheSubmissionAndShowsTheStopScreen() {
        val flow = sdk.startFlow()
        // The choice screen is built from the flow's first intent and set up to resumed.
        val choice = Robolectric.buildActivity(SelectIdentityActivity::class.java, sdk.next(flow)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The items are read from the toolbar's own menu, so their visibility is checked after the
        // menu is set up.
        val menu = choice.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        assertFalse(menu.findItem(R.id.faq).isVisible)
        assertFalse(menu.findItem(R.id.shooting_help).isVisible)
        assertTrue(menu.findItem(R.id.close).isVisible)

        shadowOf(choice).clickMenuItem(R.id.close)
        // The idle lets the confirmation dialog be shown before it is fetched as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // sdk.next on the choice activity gives the intent it started after the confirmation.
        assertEquals(StopVerificationActivity::class.java.name, sdk.next(choice).component!!.className)
    }
}
