package com.ixsafen.api.client.token.sdk.model

import android.util.Base64
import org.json.JSONObject

/** The claims of an SDK token (a JWT) that name the hosts the SDK talks to. */
class SDKTokenPayload(val baseUrl: String?, val authUrl: String?) {

    companion object {
        /** The payload of a three-part JWT; null when the token is not one or its payload is no JSON. */
        @JvmStatic
        fun parseSDKTokenPayload(token: String?): SDKTokenPayload? {
            val parts = token?.split('.') ?: return null
            if (parts.size != 3) return null
            return try {
                val json = JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8))
                SDKTokenPayload(json.optString("baseUrl").ifEmpty { null }, json.optString("authUrl").ifEmpty { null })
            } catch (e: Exception) {
                null
            }
        }
    }
}
