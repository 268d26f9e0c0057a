package io.nordario.app.verification.nfc.icchipreading

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.databinding.ReadIcChipViaNfcBinding
import io.nordario.app.verification.tutorial.iccihpreading.TutorialIcChipReadingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The driver's licence IC chip from the flow's start, with the stand-in card (PINs 1234 and 5678):
 * a plan asking for both PINs, a wrong first PIN once, then the chip read and uploaded.
 */
@RunWith(RobolectricTestRunner::class)
class DriversLicenseIcChipFlowTest {

    private val sdk = SdkFlowFixture()
    private lateinit var controller: ActivityController<TutorialIcChipReadingActivity>
    private val host get() = controller.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
    private val process get() = synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.single() }

    @Before
    fun setUp() {
        sdk.start("nordario_ic_chip_reading{drivers_license=pin_1+pin_2}")
        sdk.nfcOn()
        controller = Robolectric.buildActivity(TutorialIcChipReadingActivity::class.java, sdk.next(sdk.startFlow())).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() = sdk.stop()

    private fun <T : View> view(id: Int): T = controller.get().findViewById(id)

    private fun at(destination: Int) = sdk.at(host, destination)

    /** Types the four digits of a PIN, one field after the other, as the keyboard does. */
    private fun enter(pin: String) {
        listOf(R.id.pin_1_text_edit, R.id.pin_2_text_edit, R.id.pin_3_text_edit, R.id.pin_4_text_edit)
            .forEachIndexed { i, id -> view<EditText>(id).setText(pin[i].toString()) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tapCard() = sdk.tapCard(controller)

    private fun pinScreen() = DataBindingUtil.getBinding<ReadIcChipViaNfcBinding>(
        host.childFragmentManager.fragments.filterIsInstance<ReadingNfcInputPinFragment>().single().requireView(),
    )!!

    @Test
    fun theChipIsReadWithBothPinsAfterAWrongOneAndUploaded() {
        view<Button>(R.id.startRecordingButton).performClick()
        at(R.id.readingNfcInputPinFragment)
        enter("0000")
        at(R.id.readingNfcInputPin2Fragment)
        enter("5678")
        at(R.id.readIcChipViaNfcFragment)
        tapCard()

        // The card refuses PIN 1: back on its screen, which says so with the tries left.
        at(R.id.readingNfcInputPinFragment)
        // (The binding's text fields hold each other's text: remainingText the title, titleView the count.)
        val screen = pinScreen()
        assertEquals(controller.get().getString(R.string.nordario__nfcPinError_subTitle_pin1), screen.remainingText.text.toString())
        assertEquals(controller.get().getString(R.string.nordario__nfcPin_contentDescription_remaining2, 2), screen.titleView.text.toString())
        assertEquals(View.VISIBLE, screen.containerLayout.visibility)

        enter("1234")
        at(R.id.readIcChipViaNfcFragment)
        tapCard()
        sdk.idleUntil { process.completed }

        assertTrue(process.completed)
        assertEquals("drivers_license", process.documentType)
        @Suppress("UNCHECKED_CAST")
        assertEquals("123456789012", (process.data["data"] as Map<String, String>)["number"])
    }
}
