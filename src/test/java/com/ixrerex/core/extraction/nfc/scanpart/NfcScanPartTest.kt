/*
 * Runs NfcScanPart end to end. ShadowChipIsoDep answers the tag's APDUs from a PassportChip built
 * from a fixed MRZ, the NFC adapter's shadow dispatches that tag, and DigitalIdentityBackendStub
 * records what the part uploads. Each test builds a part with part(), starts it, attaches an
 * activity, holds the passport, and then uses awaitStep to wait until the host reports the step it
 * expects. The host stores every scan step and update with its data, in order of arrival, so tests
 * compare whole sequences. Settings and certificates sit in the controller's dataManager, so a
 * test changes them before it builds its part.
 */
package com.ixrerex.core.extraction.nfc.scanpart

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.RelativeLayout
import com.ixrerex.core.Controller
import com.ixrerex.core.backend.BackendManager
import com.ixrerex.core.data.ScanMode
import com.ixrerex.core.extraction.mrz.model.MrzDataModel
import com.ixrerex.core.extraction.nfc.R
import com.ixrerex.core.extraction.nfc.core.NfcController
import com.ixrerex.core.models.AuthorizationModel
import com.ixrerex.core.models.PhysicalIdScanPartModel
import com.ixrerex.core.models.SettingsModel
import com.ixrerex.sdk.credentials.IxrerexIDCredential
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.enums.IxrerexScanUpdate
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface
import com.ixrerex.sdk.retry.IxrerexRetryReason
import com.ixrerex.sdk.views.IxrerexActivityAttacher
import com.ixrerex.sdk.views.IxrerexAnimationView
import ixrerex.nfc.NfcCertificateModel
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import net.sf.scuba.data.Gender
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CommandAPDU
import org.jmrtd.lds.icao.MRZInfo
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.ixrerexbackend.DigitalIdentityBackendStub
import stubs.passportchip.PassportChip

/**
 * Every IsoDep in these tests is shadowed by ShadowChipIsoDep, so each transceive reaches the chip
 * it holds at that moment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowChipIsoDep::class])
class NfcScanPartTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = DigitalIdentityBackendStub("jwt-nfc")
    /**
     * A 30 by 40 red bitmap compressed to JPEG at quality 90; the chip holds it as the face, and
     * the first test expects these exact bytes in the uploaded file.
     */
    private val face = ByteArrayOutputStream().also {
        Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()
    /**
     * part() defaults to this MRZ's document number, birth date, expiry and issuing country, so a
     * default part's key fits the chip.
     */
    private val mrz = MRZInfo("P", "UTO", "ERIKSSON", "ANNA<MARIA", "GK771035", "UTO", "740812", Gender.FEMALE, "310415", "ZE184226B")
    private val chip = PassportChip(mrz, placeOfBirth = "ZENITH", dateOfIssue = "20210416", faceJpeg = face)
    /**
     * nfcRetries is 1. In the second test one RETRY is reported, and the failure after the retry
     * ends in CAN_FINISH with a DENIED upload.
     */
    private val settings = SettingsModel(downloadNfcImage = true, nfcMandatory = false, nfcRetries = 1)
    private val controller = Controller(app, AuthorizationModel("jwt-nfc"), BackendManager(backend.url())).apply {
        dataManager.put(settings)
    }
    private val steps = mutableListOf<Pair<IxrerexScanStep, Any?>>()
    private val updates = mutableListOf<Pair<IxrerexScanUpdate, Any?>>()
    private val host = object : IxrerexScanPartInterface {
        override fun onScanStep(step: IxrerexScanStep, data: Any?) {
            steps += step to data
        }

        override fun onScanUpdate(update: IxrerexScanUpdate, data: Any?) {
            updates += update to data
        }
    }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Lazy, so the adapter is first looked up inside init, after FEATURE_NFC has been switched on.
     */
    private val nfc by lazy { shadowOf(NfcAdapter.getDefaultAdapter(app)) }

    init {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        nfc.setEnabled(true)
        // chip lives in ShadowChipIsoDep's companion, one value for the whole process, so every
        // test instance sets it before any tag is dispatched.
        ShadowChipIsoDep.chip = chip
    }

    @After
    fun close() = backend.close()

    private fun part(documentNumber: String = "GK771035", country: String = "UTO"): NfcScanPart {
        // Dates are parsed as yyMMdd; the chip's 740812 birth date reaches the upload as
        // 1974-08-12.
        val day = SimpleDateFormat("yyMMdd", Locale.ROOT)
        val mrzData = MrzDataModel().apply {
            idNumber = documentNumber
            dob = day.parse("740812")
            expiryDate = day.parse("310415")
            issuingCountry = country
        }
        val model = PhysicalIdScanPartModel(IxrerexCredentialPart.NFC, ScanMode.AUTOMATIC, mrzData)
        // Each call builds a new credential and NfcController; only the controller, its settings
        // and the host are shared by the parts of one test.
        return NfcScanPart(controller, IxrerexIDCredential(), model, host, NfcController())
    }

    /** The passport held to the phone: a tag that speaks ISO-DEP, answered by the stand-in chip. */
    private fun holdPassport() = nfc.dispatchTagDiscovered(ShadowChipIsoDep.tag())

    /**
     * Each of up to 200 rounds idles the main looper so posted callbacks reach the host, and
     * returns once step has been seen count times. Otherwise it sleeps 25 ms and tries again;
     * after about 5 s it fails and prints the steps seen.
     */
    private fun awaitStep(step: IxrerexScanStep, count: Int = 1) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (steps.count { it.first == step } >= count) return
            Thread.sleep(25)
        }
        throw AssertionError("no $step in $steps")
    }

    @Test
    fun readsThePassportChipAndUploadsWhatItRead() {
        // With the chip's CSCA certificate registered the read is VERIFIED; the third test
        // registers none and uploads NOT_VERIFIED.
        controller.dataManager.get(NfcCertificateModel::class.java).certificates.add(chip.cscaCertificate)
        val part = part()
        part.start()
        // start() was called first, yet the recorded steps begin with ATTACH_ACTIVITY and only
        // then STARTED.
        part.setActivityAttacher(IxrerexActivityAttacher(activity))
        holdPassport()
        awaitStep(IxrerexScanStep.CAN_FINISH)

        assertEquals(
            listOf(IxrerexScanStep.ATTACH_ACTIVITY to null, IxrerexScanStep.STARTED to IxrerexCredentialPart.NFC, IxrerexScanStep.CAN_FINISH to null),
            steps,
        )
        // With the face image downloaded, progress rises in five steps of 20; the third test,
        // without the image, sees four steps of 25.
        assertEquals(
            listOf(
                IxrerexScanUpdate.NFC_EXTRACTION_STARTED to null,
                IxrerexScanUpdate.NFC_EXTRACTION_PROGRESS to 20, IxrerexScanUpdate.NFC_EXTRACTION_PROGRESS to 40,
                IxrerexScanUpdate.NFC_EXTRACTION_PROGRESS to 60, IxrerexScanUpdate.NFC_EXTRACTION_PROGRESS to 80,
                IxrerexScanUpdate.NFC_EXTRACTION_PROGRESS to 100, IxrerexScanUpdate.NFC_EXTRACTION_FINISHED to null,
            ),
            updates,
        )
        val upload = backend.uploads().single()
        assertEquals("NFC", upload.getString("credentialPart"))
        val data = upload.getJSONObject("data")
        assertEquals("GK771035", data.getString("idNumber"))
        assertEquals("1974-08-12", data.getString("dateOfBirth"))
        assertEquals("VERIFIED", data.getString("emrtdStatus"))
        assertEquals("ZENITH", data.getString("placeOfBirth"))
        assertEquals("20210416", data.getString("issuingDate"))
        // nfcMrz is the chip's MRZ text with its line breaks removed.
        assertEquals(mrz.toString().replace("\n", ""), data.getString("nfcMrz"))
        assertTrue(data.getBoolean("nfcComplete"))
        val file = upload.getJSONObject("file")
        assertEquals("image/jpeg", file.getString("mimeType"))
        assertEquals("JPG", file.getString("fileType"))
        // The file content is the Base64 of exactly the face bytes the chip held.
        assertArrayEquals(face, Base64.decode(file.getString("content"), Base64.DEFAULT))
        assertTrue(part.isCompleted)
    }

    @Test
    fun aWrongMrzKeyIsDeniedRetriedThenUploadedAsDenied() {
        // This document number differs from the chip's, so reading with the part's MRZ data fails.
        val part = part(documentNumber = "L898902C4")
        part.start()
        part.setActivityAttacher(IxrerexActivityAttacher(activity))
        holdPassport()
        awaitStep(IxrerexScanStep.RETRY)

        // The RETRY step carries an IxrerexRetryReason with code 302 and the general error text,
        // and nothing has been uploaded yet.
        val reason = steps.last().second as IxrerexRetryReason
        assertEquals(302, reason.code)
        assertEquals(app.getString(R.string.ixrerex_nfc_retry_error_general), reason.message)
        assertTrue(backend.uploads().isEmpty())

        // retry() takes the part back to STARTED. The second read fails as well and ends in
        // CAN_FINISH with a DENIED upload, with nfcComplete false and no nfcMrz or file.
        part.retry(reason)
        holdPassport()
        awaitStep(IxrerexScanStep.CAN_FINISH)

        assertEquals(
            listOf(IxrerexScanStep.ATTACH_ACTIVITY, IxrerexScanStep.STARTED, IxrerexScanStep.RETRY, IxrerexScanStep.STARTED, IxrerexScanStep.CAN_FINISH),
            steps.map { it.first },
        )
        val data = backend.uploads().single().getJSONObject("data")
        assertEquals("DENIED", data.getString("emrtdStatus"))
        assertFalse(data.getBoolean("nfcComplete"))
        assertFalse(data.has("nfcMrz"))
        assertFalse(backend.uploads().single().has("file"))
    }

    @Test
    fun withoutTheImageAndATrustedSignerTheReadIsUploadedUnverified() {
        // Turned off before the part is built; this test also registers no certificate.
        settings.downloadNfcImage = false
        val part = part()
        part.start()
        part.setActivityAttacher(IxrerexActivityAttacher(activity))
        holdPassport()
        awaitStep(IxrerexScanStep.CAN_FINISH)

        assertEquals(listOf(25, 50, 75, 100), updates.filter { it.first == IxrerexScanUpdate.NFC_EXTRACTION_PROGRESS }.map { it.second })
        val upload = backend.uploads().single()
        assertEquals("NOT_VERIFIED", upload.getJSONObject("data").getString("emrtdStatus"))
        assertFalse(upload.has("file"))
    }

    @Test
    fun nfcSwitchedOffAsksToSwitchItOnAndTheHelpShowsTheChipCover() {
        // With NFC disabled, attaching an activity alone, without start(), yields a single RETRY
        // step: code 301 with the enable-capability text.
        nfc.setEnabled(false)
        val part = part(country = "usa")
        part.setActivityAttacher(IxrerexActivityAttacher(activity))

        val reason = steps.single().second as IxrerexRetryReason
        assertEquals(IxrerexScanStep.RETRY, steps.single().first)
        assertEquals(301, reason.code)
        assertEquals(app.getString(R.string.ixrerex_nfc_retry_enable_capability), reason.message)

        val help = IxrerexAnimationView(activity)
        part.getHelpAnimation(help)
        // getHelpAnimation has filled the view, and the phone's layout rules align it to the
        // document view's left edge.
        val phone = help.findViewById<View>(R.id.ixrerex_nfc_phone)
        // A US passport holds its chip in the back cover, drawn on the left.
        assertEquals(R.id.ixrerex_nfc_document, (phone.layoutParams as RelativeLayout.LayoutParams).rules[RelativeLayout.ALIGN_LEFT])
        // A rule value of 0 means the phone has no ALIGN_RIGHT rule.
        assertEquals(0, (phone.layoutParams as RelativeLayout.LayoutParams).rules[RelativeLayout.ALIGN_RIGHT])
    }
}

/** IsoDep of the mock tag: its APDUs go to the stand-in chip. */
@Implements(IsoDep::class)
class ShadowChipIsoDep : ShadowIsoDep() {
    /**
     * Each raw command from the IsoDep is parsed as a CommandAPDU and sent to chip, and the
     * response bytes go back to the caller; with no chip set, the !! throws.
     */
    @Implementation
    override fun transceive(data: ByteArray): ByteArray = chip!!.transmit(CommandAPDU(data)).bytes

    companion object {
        var chip: CardService? = null

        /** A mock tag that speaks ISO-DEP (the passport held to the phone). */
        fun tag(): Tag = ReflectionHelpers.callStaticMethod(
            Tag::class.java, "createMockTag",
            ClassParameter.from(ByteArray::class.java, byteArrayOf(4, 1, 2, 3)),
            ClassParameter.from(IntArray::class.java, intArrayOf(3)), // TagTechnology.ISO_DEP
            ClassParameter.from(Array<Bundle>::class.java, arrayOf(Bundle())),
            ClassParameter.from(Long::class.javaPrimitiveType, 0L),
        )
    }
}
