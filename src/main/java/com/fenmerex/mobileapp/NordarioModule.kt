package com.fenmerex.mobileapp

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import io.nordario.sdk.NordarioIdDocumentType
import io.nordario.sdk.NordarioPlan
import io.nordario.sdk.NordarioVerificationException
import io.nordario.sdk.NordarioVerificationParams
import io.nordario.sdk.NordarioVerificationSDK

/**
 * Hands the verification SDK's public API to JS. The listener's outcomes reach JS as device
 * events: [EVENT_DOCUMENT_SUBMITTED], [EVENT_COMPLETED] and [EVENT_CANCELED], the last with the
 * simple name of the exception's type.
 */
class NordarioModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    private val listener = object : NordarioVerificationSDK.Listener {
        override fun onDocumentSubmitted() = emit(EVENT_DOCUMENT_SUBMITTED, null)

        override fun onCompleted() = emit(EVENT_COMPLETED, null)

        override fun onCanceled(exception: NordarioVerificationException) =
            emit(EVENT_CANCELED, exception.javaClass.simpleName)
    }

    override fun getName(): String = NAME

    @ReactMethod
    fun init() {
        NordarioVerificationSDK.init()
    }

    @ReactMethod
    fun registerListener() {
        NordarioVerificationSDK.registerListener(listener)
    }

    @ReactMethod
    fun unregisterListener() {
        NordarioVerificationSDK.unregisterListener()
    }

    /**
     * [plans] holds maps {id, documentSourcePlanId?, excludeIdDocumentTypes?: [type name]}.
     * The flow opens over the current activity; without one there is nothing to open it on.
     */
    @ReactMethod
    fun start(publicId: String, nativeAppSdkToken: String, plans: ReadableArray) {
        val activity = currentActivity ?: error("No current activity to start the verification from")
        val params = NordarioVerificationParams(
            publicId = publicId,
            nativeAppSdkToken = nativeAppSdkToken,
            plans = (0 until plans.size()).map { plans.getMap(it).toPlan() },
        )
        NordarioVerificationSDK.start(activity, params)
    }

    /** Needed by JS's NativeEventEmitter; the events are sent whether or not JS listens. */
    @ReactMethod
    fun addListener(eventName: String) {
    }

    @ReactMethod
    fun removeListeners(count: Int) {
    }

    private fun ReadableMap.toPlan() = NordarioPlan(
        id = getString("id") ?: error("A plan needs an id"),
        documentSourcePlanId = optString("documentSourcePlanId"),
        excludeIdDocumentTypes = if (hasKey("excludeIdDocumentTypes") && !isNull("excludeIdDocumentTypes")) {
            val types = getArray("excludeIdDocumentTypes")!!
            (0 until types.size()).map { NordarioIdDocumentType.valueOf(types.getString(it)!!) }
        } else null,
    )

    private fun ReadableMap.optString(key: String): String? =
        if (hasKey(key) && !isNull(key)) getString(key) else null

    private fun emit(event: String, payload: Any?) {
        reactApplicationContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(event, payload)
    }

    companion object {
        const val NAME = "Nordario"
        const val EVENT_DOCUMENT_SUBMITTED = "onDocumentSubmitted"
        const val EVENT_COMPLETED = "onCompleted"
        const val EVENT_CANCELED = "onCanceled"
    }
}
