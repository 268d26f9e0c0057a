/*
 * Runs each backend call asynchronously on OkHttp and fans its outcome out to listeners. execute()
 * makes a fresh ApiCall of the given class, builds its request from the data map, keeps the OkHttp
 * call in running until it ends, and parses a 2xx body; deliver() then posts to the main thread
 * and calls each bound ApiBinding whose binding classes include that call class. A binding hears a
 * result only if bound when it arrives, and a canceled call reaches none. The Controller sets
 * authorizationModel, which uploadPart reads.
 */
package com.ixrerex.core.backend

import android.os.Handler
import android.os.Looper
import com.ixrerex.core.api.calls.DigitalIdentityOutcomeCall
import com.ixrerex.core.api.calls.DigitalIdentityWebViewCall
import com.ixrerex.core.api.calls.UploadCall
import com.ixrerex.core.models.ApiCallDataModel
import com.ixrerex.core.models.AuthorizationModel
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.network.ApiBinding
import com.ixrerex.core.network.ApiCall
import com.ixrerex.sdk.credentials.IxrerexCredential
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Makes the SDK's backend calls and hands each result (or error), on the main thread, to the
 * bound ApiBindings that name the call.
 */
class BackendManager(baseUrl: String, private val client: OkHttpClient = OkHttpClient()) {

    private val baseUrl = baseUrl.toHttpUrl()
    /**
     * Copy-on-write lists let OkHttp's callback threads and the main thread add, remove and
     * iterate without locking.
     */
    private val bindings = CopyOnWriteArrayList<ApiBinding>()
    private val running = CopyOnWriteArrayList<Call>()
    private val main = Handler(Looper.getMainLooper())

    /** The session whose token and key the uploads use; the Controller hands it over. */
    var authorizationModel: AuthorizationModel? = null

    fun bind(binding: ApiBinding) {
        // Binding an object that is already bound changes nothing, so it hears each result once.
        if (binding !in bindings) bindings.add(binding)
    }

    fun unbind(binding: ApiBinding) {
        bindings.remove(binding)
    }

    fun digitalIdentityWebView(jwt: String, subtype: String, locale: String, darkMode: Boolean) {
        execute(
            DigitalIdentityWebViewCall::class.java,
            mapOf(
                DigitalIdentityWebViewCall.DATA_JWT to jwt,
                DigitalIdentityWebViewCall.DATA_DI_SUBTYPE to subtype,
                DigitalIdentityWebViewCall.DATA_LOCALE to locale,
                DigitalIdentityWebViewCall.DATA_DARK_MODE to darkMode,
            ),
        )
    }

    fun digitalIdentityOutcome(jwt: String) {
        execute(DigitalIdentityOutcomeCall::class.java, mapOf(DigitalIdentityWebViewCall.DATA_JWT to jwt))
    }

    /** Uploads a scan part with the session's token; its saved file is read with the session key. */
    fun uploadPart(credential: IxrerexCredential, scanPartModel: ScanPartModel) {
        // Token and key are read now, when the call is started, not when the request is sent.
        execute(
            UploadCall::class.java,
            mapOf(
                DigitalIdentityWebViewCall.DATA_JWT to authorizationModel?.token,
                UploadCall.DATA_SESSION_KEY to authorizationModel?.sessionKey,
                UploadCall.DATA_SCAN_PART to scanPartModel,
            ),
        )
    }

    /** Cancels the calls in flight; their results reach no binding. */
    fun cancelCall(all: Boolean) {
        // With all false only the last started call still running is canceled: of calls A then B,
        // only B.
        val calls = if (all) running.toList() else listOfNotNull(running.lastOrNull())
        calls.forEach { it.cancel() }
        // Removing here as well as in the callbacks drops canceled calls from running at once; a
        // second remove of a missing call does nothing.
        running.removeAll(calls.toSet())
    }

    private fun <T> execute(callClass: Class<out ApiCall<T>>, data: Map<String, Any?>) {
        // The call class needs a no-argument constructor; each call gets its own instance.
        val apiCall = callClass.getDeclaredConstructor().newInstance()
        val model = ApiCallDataModel(callClass, data)
        // request() runs on the caller's thread, so an exception it throws, such as a failed
        // decryption in UploadCall, reaches the caller and nothing is enqueued.
        val call = client.newCall(apiCall.request(baseUrl, data))
        running.add(call)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                running.remove(call)
                // A canceled call also ends in onFailure; this check keeps it from reaching
                // bindings as an error.
                if (!call.isCanceled()) deliver(model) { it.onError(model, e) }
            }

            override fun onResponse(call: Call, response: Response) {
                running.remove(call)
                val outcome = response.use {
                    // A non-2xx status or a parse exception becomes the outcome's failure, e.g. a
                    // 404 gives IOException "HTTP 404 from <url>"; use closes the response either
                    // way.
                    runCatching {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code} from ${call.request().url}")
                        apiCall.parse(it.body!!.string())
                    }
                }
                // Checked after parsing, so a cancel made while the body was read still suppresses
                // delivery.
                if (call.isCanceled()) return
                outcome.fold(
                    onSuccess = { result -> deliver(model) { it.onResult(model, result) } },
                    onFailure = { error -> deliver(model) { it.onError(model, error) } },
                )
            }
        })
    }

    private fun deliver(model: ApiCallDataModel<*>, action: (ApiBinding) -> Unit) {
        main.post {
            // Bindings are matched when the post runs on the main thread, so one unbound before
            // then hears nothing.
            bindings.filter { model.call in it.getBindingClasses() }.forEach(action)
        }
    }
}
