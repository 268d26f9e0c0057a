package com.jallelor.sdk.claim

import android.content.Context
import org.json.JSONObject

/**
 * Builds the text the app gets with each processing step of a claim.
 */
object RequestHeaders {
    fun buildMessage(context: Context, requestId: String, progress: Double, sessionKey: String): String =
        JSONObject()
            .put("requestId", requestId)
            .put("sessionKey", sessionKey)
            .put("progress", progress)
            .toString()
}
