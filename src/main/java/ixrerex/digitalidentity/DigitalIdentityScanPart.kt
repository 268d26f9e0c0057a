/*
 * Drives a web-based digital identity check as a scan part. start or retry requests the web view
 * content from the backend. The web view result sets html and baseUrl and moves the step to
 * DIGITAL_IDENTITY_VIEW. Once thirdPartyVerificationStarted sets THIRD_PARTY_VERIFICATION, a
 * redirect deep link triggers the outcome call. Its answer either completes the part or sends a
 * retry with a coded reason. Results of both backend calls arrive asynchronously through onResult
 * and onError.
 */
package ixrerex.digitalidentity

import android.net.Uri
import com.ixrerex.analytics.Analytics
import com.ixrerex.analytics.MobileEvents
import com.ixrerex.commons.log.Log
import com.ixrerex.core.Controller
import com.ixrerex.core.api.calls.DigitalIdentityOutcomeCall
import com.ixrerex.core.api.calls.DigitalIdentityWebContentResult
import com.ixrerex.core.api.calls.DigitalIdentityWebViewCall
import com.ixrerex.core.interfaces.DigitalIdScanPartInterface
import com.ixrerex.core.models.ApiCallDataModel
import com.ixrerex.core.models.DigitalIdScanPartModel
import com.ixrerex.core.network.ApiBinding
import com.ixrerex.core.network.ApiCall
import com.ixrerex.core.scanpart.ScanPart
import com.ixrerex.core.util.DeviceUtil
import com.ixrerex.core.util.LocaleUtil
import com.ixrerex.core.util.getBcp47
import com.ixrerex.sdk.credentials.IxrerexIDCredential
import com.ixrerex.sdk.enums.IxrerexScanMode
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface
import com.ixrerex.sdk.retry.IxrerexRetryReason
import com.ixrerex.sdk.retry.IxrerexRetryReasonDigitalIdentity
import com.ixrerex.sdk.views.IxrerexAnimationView
import org.json.JSONObject

class DigitalIdentityScanPart(
    controller: Controller, credential: IxrerexIDCredential,
    scanPartModel: DigitalIdScanPartModel, scanPartInterface: IxrerexScanPartInterface
) : ScanPart<DigitalIdScanPartModel>(controller, credential, scanPartModel, scanPartInterface),
    DigitalIdScanPartInterface, ApiBinding {

    /**
     * Both stay empty until the web view call returns, and are read through
     * DigitalIdScanPartInterface.
     */
    override var baseUrl = ""
    override var html = ""

    override val isCancelable = true
    override val hasFallback = false
    override val scanMode = IxrerexScanMode.WEB

    /**
     * The request values are echoed back in the call's data map, where onResult reads them to
     * build baseUrl. Locale falls back to en-US when none is found.
     */
    fun startWebView() {
        sendScanStep(IxrerexScanStep.PREPARE)
        val jwt = controller.authorizationModel.token
        val subtype = scanPartModel.selectionModel.digitalDocumentType.type
        val locale = LocaleUtil.getLocale(controller.context)?.getBcp47() ?: "en-US"
        val darkMode = DeviceUtil.isDarkModeActive(controller.context)

        controller.backendManager.digitalIdentityWebView(jwt, subtype, locale, darkMode)
    }

    /**
     * Cancels the pending backend call before resetting, so a late response does not act on a
     * reset part.
     */
    override fun cancel() {
        super.cancel()
        controller.backendManager.cancelCall(true)
        reset()
    }

    override fun consume(deepLink: Uri): Boolean {
        // Both checks are needed. A redirect arriving in any other step returns false and leaves
        // the link for other consumers.
        if (isDeepLinkRedirect(deepLink) && (scanPartModel.scanStep == IxrerexScanStep.THIRD_PARTY_VERIFICATION)) {
            Analytics.add(
                MobileEvents.userAction(
                    "deeplink",
                    payload = deepLink.toString()
                )
            )
            sendScanStep(IxrerexScanStep.PROCESSING)
            controller.backendManager.digitalIdentityOutcome(controller.authorizationModel.token)
            return true
        }
        return false
    }

    /**
     * Only these two call types are routed to onResult and onError.
     */
    override fun getBindingClasses(): Array<Class<out ApiCall<*>>> = arrayOf(
        DigitalIdentityWebViewCall::class.java,
        DigitalIdentityOutcomeCall::class.java
    )

    override fun onError(apiCallDataModel: ApiCallDataModel<*>, error: Throwable?) {
        controller.onError(error, apiCallDataModel.call)
    }

    override fun onResult(apiCallDataModel: ApiCallDataModel<*>, result: Any?) {
        when (apiCallDataModel.call) {
            DigitalIdentityWebViewCall::class.java -> {
                // STARTED is sent before the cast. An unexpected result type returns here and
                // leaves the step at STARTED with no view.
                sendScanStep(IxrerexScanStep.STARTED)
                val content: DigitalIdentityWebContentResult =
                    result as? DigitalIdentityWebContentResult ?: return
                this.html = content.html

                val jwt = apiCallDataModel.data["DATA_JWT"] as? String
                    ?: ""
                val subtype =
                    apiCallDataModel.data["DATA_DI_SUBTYPE"] as? String
                        ?: ""
                val locale =
                    apiCallDataModel.data["DATA_LOCALE"] as? String ?: ""
                // A missing flag becomes an empty string, so the URL ends with darkmode= and no
                // value.
                val darkMode =
                    apiCallDataModel.data["DATA_DARK_MODE"] as? Boolean
                        ?: ""

                // For example, a subtype of abc is sent as di-subtype=ABC. The other values are
                // inserted as read.
                this.baseUrl =
                    "${content.requestUrl}?jwt=$jwt&di-subtype=${subtype.uppercase()}&locale=$locale&darkmode=${darkMode}"
                // Sent only after html and baseUrl are set, so the view never sees stale values.
                sendScanStep(IxrerexScanStep.DIGITAL_IDENTITY_VIEW)
            }

            DigitalIdentityOutcomeCall::class.java -> {
                val json = result as? JSONObject ?: return
                Log.d("DIGITAL ID - outcome: $json")
                // A missing outcome reads as an empty string and falls into the retry branch.
                val value = json.optString("outcome")

                scanPartModel.result = value
                // The comparison ignores case, so success also completes the part.
                if (value.uppercase() == "SUCCESS") {
                    setComplete(true)
                    sendScanStep(IxrerexScanStep.CAN_FINISH, scanPartModel)
                } else {
                    // 2 is the retry code for a cancellation by the user
                    val errorCode =
                        if (value.uppercase() == "USER_CANCELLATION") 2
                        else IxrerexRetryReasonDigitalIdentity.fromString(value)
                    val message = getRetryMessage(errorCode, controller.context)
                    sendScanStep(IxrerexScanStep.RETRY, IxrerexRetryReason(errorCode, message))
                }
            }
        }
    }

    /**
     * A retry restarts from a fresh web view request rather than reusing the previous URL.
     */
    override fun retry(reason: IxrerexRetryReason) {
        super.retry(reason)
        startWebView()
    }

    override fun start() {
        super.start()
        startWebView()
    }

    override fun getHelpAnimation(animationView: IxrerexAnimationView) = Unit
    override fun thirdPartyVerificationStarted() {
        sendScanStep(IxrerexScanStep.THIRD_PARTY_VERIFICATION)
    }

}
