/*
 * Drives one chip read per discovered tag. start turns on reader mode, and onTagDiscovered hands
 * the IsoDep tag to read on the callback thread. read walks the steps in order and reports each
 * through update and deliver, which post to the main looper. The host must call setTagAccessSpec
 * and setEnabled(true) before start, since start does nothing while disabled and a tag found
 * without a spec is ignored. Clearing the shared volatile enabled flag turns reader mode off and
 * makes next abort the read before its next step.
 */
package com.ixrerex.core.extraction.nfc.core

import android.app.Activity
import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import android.os.Handler
import android.os.Looper
import com.ixrerex.core.model.SubscriberWithUpdate
import ixrerex.nfc.AdditionalData
import ixrerex.nfc.NfcCertificateModel
import ixrerex.nfc.NfcReadResult
import ixrerex.nfc.ReadStatus
import ixrerex.nfc.RsaCipher
import ixrerex.nfc.TagAccessSpec
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.MessageDigest
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException
import net.sf.scuba.smartcards.CommandAPDU
import net.sf.scuba.smartcards.ResponseAPDU
import net.sf.scuba.tlv.TLVInputStream
import org.bouncycastle.cms.CMSSignedData
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder
import org.jmrtd.BACKey
import org.jmrtd.PassportService
import org.jmrtd.lds.LDSFileUtil
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG11File
import org.jmrtd.lds.icao.DG12File
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File

/**
 * Reads an ICAO e-passport (eMRTD) chip with JMRTD once the activity's reader mode finds it: BAC
 * with the key from the access spec's MRZ fields, EF.COM and DG1 (the MRZ), DG11/DG12 when the chip
 * lists them, passive authentication (the data groups' hashes against the SOD, the SOD's signature,
 * its signer against the CSCA certificates), then DG2's face image when asked for. Each step goes to
 * the subscriber on the main thread.
 */
class NfcController : NfcControllerInterface, NfcAdapter.ReaderCallback {

    /**
     * Looked up when each posted message runs, so a subscriber set to null meanwhile receives
     * nothing.
     */
    override var subscriber: SubscriberWithUpdate<NfcReadResult, NfcReadResult>? = null
    override var certificateModel: NfcCertificateModel? = null

    /**
     * Written by the host and read on reader mode's callback thread while a read runs.
     */
    @Volatile
    private var enabled = false

    @Volatile
    private var accessSpec: TagAccessSpec? = null
    /**
     * Kept by start so setEnabled(false) can turn reader mode off again.
     */
    private var activity: Activity? = null
    /**
     * Every subscriber call is posted here, so callbacks run on the main thread in the order they
     * were sent.
     */
    private val main = Handler(Looper.getMainLooper())

    override fun setTagAccessSpec(tagAccessSpec: TagAccessSpec) {
        accessSpec = tagAccessSpec
    }

    override fun isNfcEnabled(context: Context): Boolean = NfcAdapter.getDefaultAdapter(context)?.isEnabled == true

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        // Only turns reader mode off if start got an activity; a read in progress stops at its
        // next step through next.
        if (!enabled) activity?.let { NfcAdapter.getDefaultAdapter(it)?.disableReaderMode(it) }
    }

    override fun start(activity: Activity?) {
        this.activity = activity
        // The activity is stored even when disabled, yet reader mode then stays off until start is
        // called again.
        if (activity == null || !enabled) return
        // Polls NFC-A and NFC-B tags and skips the NDEF check, since the chip is read over
        // ISO-DEP.
        NfcAdapter.getDefaultAdapter(activity)?.enableReaderMode(
            activity, this,
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
            null,
        )
    }

    /** Reader mode's callback (off the main thread): reads the chip if it speaks ISO-DEP. */
    override fun onTagDiscovered(tag: Tag) {
        val isoDep = IsoDep.get(tag) ?: return
        val spec = accessSpec
        if (enabled && spec != null) read(IsoDepCardService(isoDep), spec)
    }

    private fun read(card: CardService, spec: TagAccessSpec) {
        deliver { it.onUpdate(NfcReadResult(RsaCipher.INIT, ReadStatus.SUCCESSFUL, null, null, false)) }
        var step = RsaCipher.BAC_CHECK
        try {
            val service = PassportService(
                card, PassportService.NORMAL_MAX_TRANCEIVE_LENGTH, PassportService.DEFAULT_MAX_BLOCKSIZE, false, true,
            )
            service.open()
            service.sendSelectApplet(false)
            // Wrong MRZ fields make BAC throw, which ends in onError with step BAC_CHECK.
            service.doBAC(BACKey(spec.documentNumber(), spec.dateOfBirth(), spec.dateOfExpiry()))
            update(step, ReadStatus.SUCCESSFUL)

            step = next(RsaCipher.READ_LDS)
            val present = LDSFileUtil.getDataGroupNumbers(COMFile(service.getInputStream(PassportService.EF_COM)))
            // Raw bytes by data group number, kept for the hash check; DG1 is always read.
            val dataGroups = sortedMapOf(1 to readFile(service, PassportService.EF_DG1))
            // The MRZ lines joined into one string, as the READ_LDS update's data.
            val mrz = DG1File(ByteArrayInputStream(dataGroups[1])).mrzInfo.toString().replace("\n", "")
            update(step, ReadStatus.SUCCESSFUL, mrz)

            step = next(RsaCipher.ADDITIONAL_DATA)
            if (11 in present) dataGroups[11] = readFile(service, PassportService.EF_DG11)
            if (12 in present) dataGroups[12] = readFile(service, PassportService.EF_DG12)
            // Size 1 means only DG1 was read, so the update carries null.
            val additionalData = if (dataGroups.size == 1) null else AdditionalData(
                dataGroups[11]?.let { DG11File(ByteArrayInputStream(it)) },
                dataGroups[12]?.let { DG12File(ByteArrayInputStream(it)) },
            )
            update(step, ReadStatus.SUCCESSFUL, additionalData)

            step = next(RsaCipher.PASSIVE_AUTHENTICATION)
            val sod = SODFile(service.getInputStream(PassportService.EF_SOD))
            // Caught, so a failed or throwing check gives a FAILED update and the read goes on.
            val authentic = runCatching { isAuthentic(sod, dataGroups) }
            update(step, if (authentic.getOrNull() == true) ReadStatus.SUCCESSFUL else ReadStatus.FAILED, null, authentic.exceptionOrNull())

            // Without an image, step stays PASSIVE_AUTHENTICATION and the final result names it.
            if (spec.downloadImage()) {
                step = next(RsaCipher.FACE_IMAGE)
                val face = runCatching { readFaceImage(service, sod, 2 in present) }
                update(step, if (face.isSuccess) ReadStatus.SUCCESSFUL else ReadStatus.FAILED, face.getOrNull(), face.exceptionOrNull())
            }
            // The read ends with onResult carrying the last step run, even if passive
            // authentication or the face image failed.
            deliver { it.onResult(NfcReadResult(step, ReadStatus.SUCCESSFUL, null, null, false)) }
        } catch (aborted: ReadAborted) {
            // Disabled between steps: a result, not an error, with the step that was not started
            // and the flag true.
            deliver { it.onResult(NfcReadResult(aborted.step, ReadStatus.FAILED, null, null, true)) }
        } catch (e: Exception) {
            // Any other failure (BAC, a lost tag, a bad file) reports the step it happened in.
            deliver { it.onError(NfcReadResult(step, ReadStatus.FAILED, null, e, false)) }
        } finally {
            card.close()
        }
    }

    /** The next step, unless reading was disabled meanwhile. */
    private fun next(step: RsaCipher): RsaCipher {
        // Checked only between steps; a step already running finishes.
        if (!enabled) throw ReadAborted(step)
        return step
    }

    private fun readFile(service: PassportService, fid: Short): ByteArray = service.getInputStream(fid).use { it.readBytes() }

    private fun isAuthentic(sod: SODFile, dataGroups: Map<Int, ByteArray>): Boolean {
        val digest = MessageDigest.getInstance(sod.digestAlgorithm)
        // Every data group read (DG1, and DG11 or DG12 when present) must have a hash in the SOD
        // equal to its digest; a group the SOD lacks fails the check.
        val hashesMatch = dataGroups.all { (number, bytes) -> sod.dataGroupHashes[number]?.contentEquals(digest.digest(bytes)) == true }
        val signer = sod.docSigningCertificate
        // EF.SOD is tag 0x77 around the CMS SignedData.
        val signedData = CMSSignedData(TLVInputStream(ByteArrayInputStream(sod.encoded)).run { readTag(); readLength(); readValue() })
        val signed = signedData.signerInfos.signers.all { it.verify(JcaSimpleSignerInfoVerifierBuilder().build(signer)) }
        // Trusted if any CSCA key verifies the signer's certificate and that certificate is valid
        // now; with no certificate model nothing is trusted.
        val trusted = certificateModel?.certificates.orEmpty().any { csca ->
            runCatching { signer.verify(csca.publicKey); signer.checkValidity() }.isSuccess
        }
        return hashesMatch && signed && trusted
    }

    /** DG2's first face image as (mime type, bytes), once its hash matches the SOD's. */
    private fun readFaceImage(service: PassportService, sod: SODFile, present: Boolean): Pair<String, ByteArray> {
        if (!present) throw IOException("the chip holds no DG2")
        val bytes = readFile(service, PassportService.EF_DG2)
        val hash = MessageDigest.getInstance(sod.digestAlgorithm).digest(bytes)
        // The hash is checked before parsing, so an image that does not match the SOD is never
        // returned.
        if (sod.dataGroupHashes[2]?.contentEquals(hash) != true) throw SecurityException("DG2 does not match the SOD")
        val image = DG2File(ByteArrayInputStream(bytes)).faceInfos.flatMap { it.faceImageInfos }.firstOrNull()
            ?: throw IOException("DG2 holds no face image")
        return image.mimeType to image.imageInputStream.readBytes()
    }

    private fun update(step: RsaCipher, status: ReadStatus, data: Any? = null, exception: Throwable? = null) {
        // NfcReadResult takes an Exception, so other Throwables are wrapped in a RuntimeException;
        // the last flag is false because only an abort sets it.
        val result = NfcReadResult(step, status, data, exception as? Exception ?: exception?.let(::RuntimeException), false)
        deliver { it.onUpdate(result) }
    }

    private fun deliver(action: (SubscriberWithUpdate<NfcReadResult, NfcReadResult>) -> Unit) {
        main.post { subscriber?.let(action) }
    }

    private class ReadAborted(val step: RsaCipher) : Exception()

    /** scuba's CardService over Android's IsoDep, the chip reader mode found. */
    private class IsoDepCardService(private val isoDep: IsoDep) : CardService() {
        override fun open() {
            if (!isoDep.isConnected) isoDep.connect()
            isoDep.timeout = TIMEOUT_MS
            state = SESSION_STARTED_STATE
        }

        override fun isOpen(): Boolean = isoDep.isConnected

        /**
         * An IOException is rethrown as scuba's CardServiceException, keeping it as the cause.
         */
        override fun transmit(command: CommandAPDU): ResponseAPDU = try {
            ResponseAPDU(isoDep.transceive(command.bytes))
        } catch (e: IOException) {
            throw CardServiceException(e.toString(), e)
        }

        /**
         * Historical bytes for NFC-A tags, the higher-layer response for NFC-B, null if neither.
         */
        override fun getATR(): ByteArray? = isoDep.historicalBytes ?: isoDep.hiLayerResponse

        override fun isExtendedAPDULengthSupported(): Boolean = isoDep.isExtendedLengthApduSupported

        override fun close() {
            runCatching { isoDep.close() }
            state = SESSION_STOPPED_STATE
        }

        override fun isConnectionLost(e: Exception): Boolean = e is TagLostException || e.cause is TagLostException

        private companion object {
            const val TIMEOUT_MS = 10_000
        }
    }
}
