/*
 * Reads an electronic travel document's chip over NFC as one step of a scan flow, then uploads the
 * result. The constructor builds the chip access spec from the document data and subscribes this
 * part to the NFC controller. start, setActivityAttacher and retry all lead into startNfc. The
 * controller's onUpdate callbacks collect per-step read results, MRZ text, additional data and the
 * face image. onResult, or an onError with no retries left, writes that data into the MrzDataModel
 * and uploads the part; the upload's ApiBinding onResult then marks the part complete and sends
 * CAN_FINISH.
 */
package com.ixrerex.core.extraction.nfc.scanpart

import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.ixrerex.analytics.Analytics
import com.ixrerex.analytics.MetaInfo
import com.ixrerex.analytics.MobileEvents
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.utils.FileUtil
import com.ixrerex.core.Controller
import com.ixrerex.core.api.calls.UploadCall
import com.ixrerex.core.enums.EMRTDStatus
import com.ixrerex.core.environment.Environment
import com.ixrerex.core.extraction.mrz.model.MrzDataModel
import com.ixrerex.core.extraction.nfc.R
import com.ixrerex.core.extraction.nfc.core.NfcControllerInterface
import com.ixrerex.core.interfaces.ActivityAttacherInterface
import com.ixrerex.core.model.InvokeOnUiThread
import com.ixrerex.core.model.SubscriberWithUpdate
import com.ixrerex.core.models.ApiCallDataModel
import com.ixrerex.core.models.PhysicalIdScanPartModel
import com.ixrerex.core.models.SettingsModel
import com.ixrerex.core.network.ApiBinding
import com.ixrerex.core.network.ApiCall
import com.ixrerex.core.scanpart.ScanPart
import com.ixrerex.sdk.credentials.IxrerexIDCredential
import com.ixrerex.sdk.enums.IxrerexScanMode
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.enums.IxrerexScanUpdate
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface
import com.ixrerex.sdk.retry.IxrerexRetryReason
import com.ixrerex.sdk.views.IxrerexActivityAttacher
import com.ixrerex.sdk.views.IxrerexAnimationView
import java.io.File
import java.util.Date
import java.util.Locale
import ixrerex.nfc.AdditionalData
import ixrerex.nfc.FaceImageFormat
import ixrerex.nfc.MrtdScanResult
import ixrerex.nfc.NfcCertificateModel
import ixrerex.nfc.NfcHelpAnimation
import ixrerex.nfc.NfcLog
import ixrerex.nfc.NfcReadResult
import ixrerex.nfc.ReadStatus
import ixrerex.nfc.RsaCipher
import ixrerex.nfc.TagAccessSpec
import net.sf.scuba.smartcards.CardServiceException

class NfcScanPart(controller: Controller, credential: IxrerexIDCredential,
                  scanPartModel: PhysicalIdScanPartModel, scanPartInterface: IxrerexScanPartInterface,
                  val nfcController: NfcControllerInterface)
    : ScanPart<PhysicalIdScanPartModel>(controller, credential, scanPartModel, scanPartInterface),
        ActivityAttacherInterface, SubscriberWithUpdate<NfcReadResult, NfcReadResult>, ApiBinding {

    /**
     * Filled by the ADDITIONAL_DATA update. A successful result copies chip details into the
     * document data only when this is non-null.
     */
    private var additionalData: AdditionalData? = null
    private var mrzText: String? = null
    /**
     * Set by a read error or an aborted result so startNfc keeps the reader disabled; only retry
     * clears it.
     */
    private var nfcBlocked: Boolean = false

    /**
     * True only when the last error came from the BAC_CHECK step with a CardServiceException; it
     * decides DENIED versus NOT_PERFORMED and the retry reason code.
     */
    private var bacCheckFailed: Boolean = false

    private var activityAttacher: IxrerexActivityAttacher? = null

    /**
     * Cleared when a read starts (INIT) and appended for every other step, so each attempt builds
     * its own list for MrtdScanResult.
     */
    private val readResults = ArrayList<NfcReadResult>()
    /**
     * Divisor for progress percentages in onUpdate.
     */
    private val stepCount: Int
    private var isUsOrCanada: Boolean = false
    private var nfcMandatory: Boolean = false
    private var nfcRetries: Int = 0
    /**
     * Never reset by retry, so the nfcRetries limit counts errors across all attempts of this
     * part.
     */
    private var retryCount: Int = 0

    init {
        val documentData = scanPartModel.documentData
        // Construction fails with IllegalArgumentException when no document data is present.
        require(documentData != null)
        val settingsModel = controller.dataManager.get(SettingsModel::class.java)
        // Missing fields fall back to an empty string or the current date, so an access spec is
        // always built.
        val idNumber = documentData.idNumber ?: ""
        val dob = documentData.dob ?: Date()
        val doe = documentData.expiryDate ?: Date()
        val issuingCountry = documentData.issuingCountry ?: ""
        val accessSpec = TagAccessSpec(idNumber, dob, doe,
                issuingCountry, settingsModel.downloadNfcImage)

        // Counts the steps that report progress: one step is left out when the face image is
        // downloaded, two when it is not. For example, with 6 enum values and image download on,
        // stepCount is 5.
        stepCount = RsaCipher.values().size - (if (settingsModel.downloadNfcImage) 1 else 2)

        nfcController.subscriber = this

        nfcController.setTagAccessSpec(accessSpec)
        nfcController.certificateModel = controller.dataManager.get(NfcCertificateModel::class.java)
        // Case-insensitive match on the issuing country; it only picks the help animation variant.
        isUsOrCanada = accessSpec.issuingCountry().equals("USA", true) || accessSpec.issuingCountry()
                .equals("CAN", true)
        nfcMandatory = settingsModel.nfcMandatory
        nfcRetries = settingsModel.nfcRetries
        retryCount = 0
    }

    /**
     * Needs an attached activity. Without one it asks the host for ATTACH_ACTIVITY, and
     * setActivityAttacher calls back in here once one is supplied.
     */
    private fun startNfc() {
        if (activityAttacher?.activity == null) {
            sendScanStep(IxrerexScanStep.ATTACH_ACTIVITY)
            return
        }

        when {
            !nfcController.isNfcEnabled(controller.context) -> {
                // NFC switched off on the device ends the attempt with retry reason 301.
                sendScanStep(IxrerexScanStep.RETRY, IxrerexRetryReason(301, controller.context.getString(R.string.ixrerex_nfc_retry_enable_capability)))
                return
            }
        }

        // Reading stays disabled while nfcBlocked is set, even though the controller is still
        // started.
        nfcController.setEnabled(nfcController.isNfcEnabled(controller.context) && !nfcBlocked)
        nfcController.start(activityAttacher?.activity)
        sendScanStep(IxrerexScanStep.STARTED, scanPartModel.credentialPart)
    }

    /**
     * Clearing the subscriber stops later controller callbacks from reaching this part after it
     * finishes or is cancelled.
     */
    private fun stopNfc() {
        nfcController.setEnabled(false)
        nfcController.subscriber = null
    }

    override fun cancel() {
        (scanPartModel.documentData as MrzDataModel).setEMRTDStatus(if (bacCheckFailed) EMRTDStatus.DENIED else EMRTDStatus.NOT_PERFORMED)
        stopNfc()
        super.cancel()
    }

    override val scanMode: IxrerexScanMode get() {
        return IxrerexScanMode.NFC
    }

    private fun handleStarted() {
        NfcLog.debug("NfcPresenter", "onStarted")
        // Drops results left from an earlier attempt, so a retry does not carry stale steps.
        readResults.clear()
        sendUpdate(IxrerexScanUpdate.NFC_EXTRACTION_STARTED)
    }

    override fun finish() {
        stopNfc()
        super.finish()
    }

    override fun getBindingClasses(): Array<Class<out ApiCall<*>>> {
        return arrayOf(UploadCall::class.java)
    }

    override val hasFallback: Boolean = false

    /**
     * Replaces any earlier content. The helper is kept in the view's tag so whoever holds the view
     * can reach it later.
     */
    override fun getHelpAnimation(animationView: IxrerexAnimationView) {
        animationView.removeAllViews()
        val nfcGraphicView = LayoutInflater.from(animationView.context).inflate(
                R.layout.ixrerex_nfc_helpanimation, animationView, false) as RelativeLayout
        val nfcGraphicHelper = NfcHelpAnimation(animationView.context)
        animationView.addView(nfcGraphicView)
        nfcGraphicHelper.attach(animationView, isUsOrCanada)
        nfcGraphicHelper.start()
        animationView.tag = nfcGraphicHelper
    }

    override val isCancelable: Boolean get() {
        return true
    }

    @InvokeOnUiThread
    override fun onError(error: Throwable) {
        if (error is NfcReadResult) {
            nfcController.setEnabled(false)

            nfcBlocked = true
            bacCheckFailed = error.step() === RsaCipher.BAC_CHECK && error.exception() is CardServiceException
            NfcLog.debug("NfcPresenter", "onError: $error")
            // Partial results gathered so far are stored with the flag false, unlike the
            // successful path.
            val mrtdScanResult = MrtdScanResult(readResults, additionalData, mrzText)

            (scanPartModel?.documentData as? MrzDataModel)?.run {
                setMrtdData(mrtdScanResult, false)
                if (bacCheckFailed) {
                    setEMRTDStatus(EMRTDStatus.DENIED)
                } else {
                    setEMRTDStatus(EMRTDStatus.NOT_PERFORMED)
                }
            }
            // Retries while retryCount is below nfcRetries, or every time when NFC is mandatory.
            // With nfcRetries 2 and NFC optional, the first two errors retry (count goes 0 to 1,
            // then 1 to 2) and the third uploads without chip data.
            if (retryCount < nfcRetries || nfcMandatory) {
                val reason: IxrerexRetryReason
                retryCount++
                if (bacCheckFailed) {
                    // Code 302 marks an access-control failure, 303 any other read failure.
                    reason = IxrerexRetryReason(302, controller.context.getString(R.string.ixrerex_nfc_retry_error_general))
                } else {
                    reason = IxrerexRetryReason(303, controller.context.getString(R.string.ixrerex_nfc_retry_tag_lost))
                }
                sendScanStep(IxrerexScanStep.RETRY, reason)
            } else {
                sendUpdate(IxrerexScanUpdate.NFC_EXTRACTION_FINISHED)
                uploadPart2()
            }
        }
    }

    /**
     * Clears the per-attempt flags before restarting so startNfc enables the reader again.
     */
    override fun retry(reason: IxrerexRetryReason) {
        super.retry(reason)
        nfcBlocked = false
        bacCheckFailed = false
        startNfc()
    }

    override fun setActivityAttacher(activityAttacher: IxrerexActivityAttacher?) {
        this.activityAttacher = activityAttacher
        startNfc()
    }

    override fun start() {
        super.start()
        startNfc()
    }

    @InvokeOnUiThread
    override fun onResult(scanResult: NfcReadResult?) {
        nfcController.setEnabled(false)
        NfcLog.debug("NfcPresenter", "onComplete")
        // An aborted read only blocks the reader; the part is neither completed nor uploaded, so
        // the flow waits for a retry or cancel.
        if (scanResult != null && scanResult.isAborted()) {
            nfcBlocked = true
            return
        }
        val logBuilder = StringBuilder("NFC Scan results\n")
        //local results
        for (eachExtractionResult in readResults) {
            logBuilder.append(eachExtractionResult.toString()).append("\n")
        }

        //additional data
        if (additionalData != null) {
            logBuilder.append("\nadditional data present")

        }
        //add MRZ
        if (mrzText != null) {
            logBuilder.append("\nMRZ length: ").append(mrzText?.length)
        }

        NfcLog.debug("NfcPresenter", logBuilder.toString())
        val mrtdScanResult = MrtdScanResult(readResults, additionalData, mrzText).apply { logResult(this) }

        sendUpdate(IxrerexScanUpdate.NFC_EXTRACTION_FINISHED)

        val documentData = scanPartModel.documentData
        // Without additional data the document data is left untouched, but the part is still
        // completed and uploaded.
        if (documentData != null && mrtdScanResult.additionalData() != null) {
            (documentData as MrzDataModel).apply {
                // The issue date is overwritten only when the chip provides one.
                mrtdScanResult.additionalData()?.documentDetails()?.dateOfIssue?.let { issuingDate = it }
                setEMRTDStatus(mrtdScanResult.verificationStatus)
                setPlaceOfBirth(mrtdScanResult.getPlaceOfBirth())
                setMrtdData(mrtdScanResult, true)
            }
        }
        setComplete(true)
        uploadPart2()
    }

    @InvokeOnUiThread
    override fun onUpdate(scanUpdate: NfcReadResult) {
        if (scanUpdate.step() !== RsaCipher.INIT) {
            this.readResults.add(scanUpdate)
            // Integer division runs before the multiplication. With stepCount 7, 100 / 7 is 14, so
            // step ordinal 7 reports 98, not 100.
            sendUpdate(IxrerexScanUpdate.NFC_EXTRACTION_PROGRESS, 100 / stepCount * scanUpdate.step().ordinal)
            NfcLog.debug("NfcPresenter", "onProgressUpdate: $scanUpdate")
        }

        when (scanUpdate.step()) {
            RsaCipher.INIT -> handleStarted()
            RsaCipher.READ_LDS -> logMrzLines(scanUpdate)
            RsaCipher.FACE_IMAGE -> {
                when {
                    // Only a successful image step writes a file; a failed one is reported to
                    // analytics, and other statuses are ignored.
                    scanUpdate.status() === ReadStatus.SUCCESSFUL -> saveFaceImage(scanUpdate)
                    scanUpdate.status() === ReadStatus.FAILED -> {
                        val metaInfo = MetaInfo()
                        metaInfo.put("additionalData", scanUpdate.exception()?.message)
                        Analytics.add(MobileEvents.misc("nfcImageError", metaInfo))
                    }
                    else -> {
                    }
                }
            }
            RsaCipher.ADDITIONAL_DATA -> {
                // The update's data is expected to be an AdditionalData or null; anything else
                // throws.
                additionalData = scanUpdate.data() as AdditionalData?
            }
            else -> {
            }
        }
    }

    /**
     * Only lengths are logged, never the MRZ text. Splitting at half means an odd length such as
     * 89 gives lines of 44 and 45.
     */
    private fun logMrzLines(eachExtractionResult: NfcReadResult?) {
        mrzText = eachExtractionResult?.data() as String?
        if (mrzText != null) {
            val n = mrzText!!.length
            val mrzLine1 = mrzText!!.substring(0, n / 2)
            val mrzLine2 = mrzText!!.substring(n / 2)
            Log.i("NfcPresenter", "MRZ line 1 length: ${mrzLine1.length}")
            Log.i("NfcPresenter", "MRZ line 2 length: ${mrzLine2.length}")
        }
    }

    private fun logResult(result: MrtdScanResult?) {
        if (result == null) {
            NfcLog.warn("NfcFragment", "no MrtdScanResult present")
            return
        }

        for (eachExtractionResult in result.readResults()) {
            // Null entries are warned about and skipped rather than failing the whole log.
            if (eachExtractionResult == null) {
                NfcLog.warn("NfcFragment", "result missing!")
                continue
            }
            NfcLog.debug("NfcFragment", eachExtractionResult.summary())
        }
        val extractionResult = result.additionalData()
        if (extractionResult != null) {
            NfcLog.debug("NfcFragment", "additional data present")
        } else {
            NfcLog.warn("NfcFragment", "no additional data present!")
        }
        NfcLog.debug("NfcFragment", "MRZ length: " + result.mrzString?.length)
    }

    private fun saveFaceImage(scanUpdate: NfcReadResult) {
        // Data is expected as a pair of MIME type and image bytes.
        val faceImageResult = scanUpdate.data() as Pair<String?, ByteArray?>?
        if (faceImageResult != null) {
            // The file name uses the current time in milliseconds under the app data directory,
            // and the bytes are written using the session key.
            val file = File(Environment.getDataDirectory(controller.context), String.format(Locale.ENGLISH, "tmp_%d",
                    System.currentTimeMillis()))
            val imageInputStream = faceImageResult.second
            if (imageInputStream != null) {
                FileUtil.saveToFile(imageInputStream, file, controller.authorizationModel.sessionKey)
            }
            with(scanPartModel.fileData) {
                setMimeType(faceImageResult.first)
                // Maps the MIME type to JPG or JPEG_2000; any other type gives an empty file type.
                setFileType(if (faceImageResult.first == FaceImageFormat.jpegMimeType()) "JPG" else if (faceImageResult.first == FaceImageFormat.jpeg2000MimeType()) "JPEG_2000" else "")
                setPath(file.absolutePath)
            }
        }
    }

    /**
     * Only upload failures are passed on to the controller; failures of other calls are ignored.
     */
    override fun onError(apiCallDataModel: ApiCallDataModel<*>, error: Throwable?) {
        if (apiCallDataModel.call == UploadCall::class.java) {
            controller.onError(error, apiCallDataModel.call)
        }
    }

    override fun onResult(apiCallDataModel: ApiCallDataModel<*>, result: Any?) {
        if (apiCallDataModel.call == UploadCall::class.java) {
            // A finished upload completes the part and lets the host finish the flow.
            setComplete(true)
            sendScanStep(IxrerexScanStep.CAN_FINISH)
        }
    }

    /**
     * Shared by the success path and the path where no retries are left, so both upload the same
     * scanPartModel.
     */
    private fun uploadPart2() {
        controller.backendManager.uploadPart(credential, scanPartModel)
    }

    companion object {

    }
}
