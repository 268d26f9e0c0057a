/*
 * Tests of the My Number QR check digit run through `MyNumberQrCallback` on a real
 * `IndividualCardQrReaderFragment`. Each scan wraps the text in a QR-format BarcodeResult and
 * hands it to the callback. An accepted number finishes the activity with RESULT_OK and the number
 * under "my_number_key", while a refused one leaves the activity running. Setup initialises the
 * SDK once per process and swaps in the view model definition through Koin. It then adds the
 * fragment, without a container, to a created-only activity.
 */
package io.nordario.app.verification.nfc.individualcard

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import io.nordario.app.verification.application.SdkContextHolder
import io.nordario.app.verification.application.VerificationProvider
import io.nordario.app.verification.shooting.detector.mynumber.MyNumberChecker
import io.nordario.sdk.NordarioVerificationSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The My Number QR code: 12 digits whose last one is the check digit of the first 11. */
@RunWith(RobolectricTestRunner::class)
class MyNumberQrCallbackTest {

    private lateinit var activity: FragmentActivity
    private lateinit var fragment: IndividualCardQrReaderFragment

    @Before
    fun setUp() {
        // The provider is set up only while no app context is held, so later tests in the same
        // process skip it.
        if (SdkContextHolder.appContext == null) Robolectric.setupContentProvider(VerificationProvider::class.java)
        NordarioVerificationSDK.init()
        // `allowOverride` lets this definition replace the SDK's own view model definition. Every
        // test then gets a reader view model backed by `MyNumberChecker`.
        SdkContextHolder.sdkKoinApplication.value.koin.loadModules(
            listOf(module { viewModel { IndividualCardQrReaderViewModel(MyNumberChecker()) } }),
            allowOverride = true,
        )
        // Created only: the screen is attached, but its camera view is never built.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        fragment = IndividualCardQrReaderFragment()
        // `commitNow` attaches the fragment synchronously, so it is attached before the first
        // scan.
        activity.supportFragmentManager.beginTransaction().add(fragment, "qr").commitNow()
    }

    /**
     * The null image argument is enough here: only the decoded text is checked.
     */
    private fun scan(text: String) =
        MyNumberQrCallback(fragment).barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))

    @Test
    fun aNumberWithTheRightCheckDigitIsReturned() {
        // Weights 2..7, 2..6 from the right of 12345678901 give 212; 212 % 11 = 3, so 11 - 3 = 8.
        scan("123456789018")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("123456789018", shadowOf(activity).resultIntent.getStringExtra("my_number_key"))
    }

    @Test
    fun aRemainderOfOneExpectsZero() {
        // 00000000006: 6 * 2 = 12, 12 % 11 = 1, and 11 - 1 = 10 is no digit, so the check digit is 0.
        scan("000000000060")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWrongCheckDigitOrOtherTextIsRefused() {
        scan("123456789017")
        assertFalse(activity.isFinishing)
        // `needsRefresh` is set again between the two scans, so the second text reaches the check
        // the same way the first did.
        fragment.needsRefresh = true
        // Twelve characters, but the last one is a letter, so the text is not a number at all.
        scan("12345678901A")
        assertFalse(activity.isFinishing)
    }
}
