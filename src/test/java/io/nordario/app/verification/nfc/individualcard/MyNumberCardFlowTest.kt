package io.nordario.app.verification.nfc.individualcard

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import io.nordario.app.library.common.view.progress.ProgressDialogFragment
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.tutorial.individualcardreading.TutorialIndividualCardReadingActivity
import java.security.MessageDigest
import java.security.Signature
import java.security.cert.CertificateFactory
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity

/**
 * The My Number card (JPKI) from the flow's start, with the stand-in card: the number read from the
 * card's QR code opens the card's number, then the text to sign is shown, the card signs with its
 * signer password and the server receives the signature and the card's data.
 */
@RunWith(RobolectricTestRunner::class)
class MyNumberCardFlowTest {

    private val sdk = SdkFlowFixture()
    private lateinit var controller: ActivityController<TutorialIndividualCardReadingActivity>
    private val host get() = controller.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
    private val process get() = synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.single() }

    @Before
    fun setUp() {
        sdk.start("nordario_jpki")
        // A JPKI process that also asks for the card's number.
        val plans = sdk.server.state.verifications.getValue("pub_1").plans
        plans["plan_1"] = plans.getValue("plan_1").map { it.copy(individualNumberSubmission = true) }
        sdk.nfcOn()
        controller = Robolectric.buildActivity(TutorialIndividualCardReadingActivity::class.java, sdk.next(sdk.startFlow())).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() = sdk.stop()

    private fun <T : View> view(id: Int): T = controller.get().findViewById(id)

    private fun at(destination: Int) = sdk.at(host, destination)

    private fun tapCard() = sdk.tapCard(controller)

    @Test
    fun theCardIsReadSignedWithTheSignerPasswordAndUploaded() {
        // The tutorial's button starts the process on the server and opens the QR reader for the card's number.
        view<Button>(R.id.startRecordingButton).performClick()
        var qr: ShadowActivity.IntentForResult? = null
        // Robolectric lists every screen started for a result, the flow's start of this tutorial first.
        sdk.idleUntil { qr = shadowOf(controller.get()).nextStartedActivityForResult ?: qr; qr?.intent?.component?.className == IndividualCardQrReaderActivity::class.java.name }
        shadowOf(controller.get()).receiveResult(qr!!.intent, Activity.RESULT_OK, Intent().putExtra("my_number_key", "123456789018"))
        at(R.id.readViaNfcFragment)
        tapCard()

        // The card's number read, the tutorial comes back for the signature.
        at(R.id.tutorialFallbackFragment)
        view<Button>(R.id.startRecordingButton).performClick()
        at(R.id.signingTextConfirm)
        // The tutorial's progress is taken down once its text to sign is fetched, though the tutorial is left.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(ProgressDialogFragment.TAG))
        val challenge = Base64.getDecoder().decode(process.challenge)
        assertEquals(Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(challenge)), view<TextView>(R.id.messageText).text.toString())
        view<Button>(R.id.nextButton).performClick()

        // A wrong signer password: the card refuses it and the screen shows the tries left (5 at first) as one phrase.
        at(R.id.inputSignerPinFragment)
        view<EditText>(R.id.inputEditText).setText("WRONG123")
        view<Button>(R.id.nextButton).performClick()
        at(R.id.readViaNfcFragment)
        tapCard()
        at(R.id.inputSignerPinFragment)
        assertEquals(View.VISIBLE, view<View>(R.id.lockWarningLayout).visibility)
        val warning = listOf(R.id.lockWarningPrefixText, R.id.lockWarningCountText, R.id.lockWarningSuffixText)
        assertEquals("Only 4 attempts left before the card locks.", warning.joinToString("") { view<TextView>(it).text })

        view<EditText>(R.id.inputEditText).setText("SIGN2024")
        view<Button>(R.id.nextButton).performClick()
        at(R.id.readViaNfcFragment)
        tapCard()
        sdk.idleUntil { process.completed }

        assertTrue(process.completed)
        @Suppress("UNCHECKED_CAST")
        val data = process.data["data"] as Map<String, String?>
        assertEquals("123456789018", data["individual_number"])
        assertEquals("", data["name_sub_position"])
        val certificate = CertificateFactory.getInstance("X.509").generateCertificate(Base64.getDecoder().decode(data["certificate"]).inputStream())
        val verified = Signature.getInstance("SHA256withRSA").run {
            initVerify(certificate)
            update(process.challenge!!.toByteArray())
            verify(Base64.getDecoder().decode(data["signature"]))
        }
        assertTrue(verified)
    }

    @Test
    fun aWrongQrCodeCanBeScannedAgain() {
        view<Button>(R.id.startRecordingButton).performClick()
        var qr: ShadowActivity.IntentForResult? = null
        sdk.idleUntil { qr = shadowOf(controller.get()).nextStartedActivityForResult ?: qr; qr?.intent?.component?.className == IndividualCardQrReaderActivity::class.java.name }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val reader = Robolectric.buildActivity(IndividualCardQrReaderActivity::class.java, qr!!.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The screen says what it scans: the tutorial's title for this step, and words on the card's QR code.
        assertEquals(reader.getString(R.string.nordario__qrScan_pageTitle), reader.supportActionBar!!.title)
        assertTrue(listOf(R.id.description, R.id.instructionText).all { reader.findViewById<TextView>(it).text.isNotEmpty() })
        val screen = reader.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<IndividualCardQrReaderFragment>().single()
        fun scan(text: String) = MyNumberQrCallback(screen).barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))

        // A wrong check digit: "The QR code could not be read", and its button re-arms the scanner.
        scan("123456789017")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (ShadowDialog.getLatestDialog() as android.app.Dialog)
        assertEquals(reader.getString(R.string.nordario__common_popupTitle_qrcodeError), dialog.findViewById<TextView>(R.id.titleText).text.toString())
        dialog.findViewById<Button>(R.id.completeButton).performClick()
        scan("123456789018")

        assertTrue(reader.isFinishing)
        assertEquals("123456789018", shadowOf(reader).resultIntent.getStringExtra("my_number_key"))
    }
}
