/*
 * Turns the data map into a POST to <base>/digital-identity/web-view whose JSON body holds
 * subtype, locale and darkMode, and parses the reply into the page's HTML and request URL.
 */
package com.ixrerex.core.api.calls

import com.ixrerex.core.network.ApiCall
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Asks the backend for the Digital-ID web content of a subtype, locale and colour mode. */
class DigitalIdentityWebViewCall : ApiCall<DigitalIdentityWebContentResult>() {

    override fun request(baseUrl: HttpUrl, data: Map<String, Any?>): Request {
        // JSONObject.put with a null value removes the key, so an entry missing from the data map
        // leaves that field out of the body.
        val body = JSONObject()
            .put("subtype", data[DATA_DI_SUBTYPE])
            .put("locale", data[DATA_LOCALE])
            .put("darkMode", data[DATA_DARK_MODE])
        return Request.Builder()
            .url(baseUrl.newBuilder().addPathSegments("digital-identity/web-view").build())
            .header("Authorization", "Bearer ${data[DATA_JWT]}")
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
    }

    override fun parse(body: String): DigitalIdentityWebContentResult {
        val json = JSONObject(body)
        // getString throws when html or requestUrl is absent, so a partial reply fails rather than
        // giving an empty page.
        return DigitalIdentityWebContentResult(json.getString("html"), json.getString("requestUrl"))
    }

    companion object {
        /**
         * This key is shared: UploadCall and DigitalIdentityOutcomeCall read their token under it
         * too.
         */
        const val DATA_JWT = "DATA_JWT"
        const val DATA_DI_SUBTYPE = "DATA_DI_SUBTYPE"
        const val DATA_LOCALE = "DATA_LOCALE"
        const val DATA_DARK_MODE = "DATA_DARK_MODE"
    }
}
