package io.nordario.app.verification.nfc.individualcard

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.application.SdkContextHolder
import io.nordario.app.verification.tutorial.individualcardreading.TutorialIndividualCardReadingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowNfcAdapter

/** The My Number card's tutorial: the number read from the card's QR code goes on to the NFC reading as its PIN. */
@RunWith(RobolectricTestRunner::class)
class MyNumberQrResultTest {

    private val sdk = SdkFlowFixture()

    @Before
    fun setUp() {
        sdk.start("nordario_jpki")
        // A JPKI process that also asks for the card's number.
        val plans = sdk.server.state.verifications.getValue("pub_1").plans
        plans["plan_1"] = plans.getValue("plan_1").map { it.copy(individualNumberSubmission = true) }
    }

    @After
    fun tearDown() = sdk.stop()

    @Test
    fun theScannedNumberOpensTheNfcReadingWithIt() {
        // A device with NFC turned on (seen through the context the SDK keeps); the process flow opens the
        // card's tutorial for the plan's JPKI process.
        val context = SdkContextHolder.appContext!!
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
        val activity = Robolectric.buildActivity(TutorialIndividualCardReadingActivity::class.java, sdk.next(sdk.startFlow())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

        // The tutorial's button starts the process on the server and opens the QR reader for the card's number.
        activity.findViewById<Button>(R.id.startRecordingButton).performClick()
        var qr: ShadowActivity.IntentForResult? = null
        // Robolectric lists every screen started for a result, the flow's start of this tutorial first.
        sdk.idleUntil { qr = shadowOf(activity).nextStartedActivityForResult ?: qr; qr?.intent?.component?.className == IndividualCardQrReaderActivity::class.java.name }
        assertEquals(IndividualCardQrReaderActivity::class.java.name, qr!!.intent.component!!.className)
        shadowOf(activity).receiveResult(qr!!.intent, Activity.RESULT_OK, Intent().putExtra("my_number_key", "123456789018"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.readViaNfcFragment, host.navController.currentDestination!!.id)
        val reading = ReadIndividualCardViaNfcFragmentArgs.fromBundle(host.navController.currentBackStackEntry!!.arguments!!)
        assertEquals("123456789018", reading.shootingData.myNumberPin)
    }
}
