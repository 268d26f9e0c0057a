package com.jallelor.sdk.request

import android.content.Context
import android.os.Build
import com.jallelor.sdk.core.InternalOptions
import org.json.JSONObject

/** The headers the client start carries: the capture's token, the app and the device. */
internal object RequestHeaders {
    fun create(context: Context, token: String, internalOptions: InternalOptions): String? =
        JSONObject()
            .put("token", token)
            .put("app", context.packageName)
            .put("os", "Android ${Build.VERSION.RELEASE}")
            .put("device", "${Build.MANUFACTURER} ${Build.MODEL}")
            .put("publicKey", internalOptions.publicKey ?: JSONObject.NULL)
            .toString()
}
