/*
 * Builds a GET to <base>/digital-identity/outcome with the JWT stored under
 * DigitalIdentityWebViewCall.DATA_JWT.
 */
package com.ixrerex.core.api.calls

import com.ixrerex.core.network.ApiCall
import okhttp3.HttpUrl
import okhttp3.Request
import org.json.JSONObject

/** Asks the backend for the outcome of the session's Digital-ID verification. */
class DigitalIdentityOutcomeCall : ApiCall<JSONObject>() {

    override fun request(baseUrl: HttpUrl, data: Map<String, Any?>): Request =
        Request.Builder()
            .url(baseUrl.newBuilder().addPathSegments("digital-identity/outcome").build())
            .header("Authorization", "Bearer ${data[DigitalIdentityWebViewCall.DATA_JWT]}")
            .get()
            .build()

    /**
     * Invalid JSON throws JSONException, which BackendManager reports to bindings as an error.
     */
    override fun parse(body: String): JSONObject = JSONObject(body)
}
