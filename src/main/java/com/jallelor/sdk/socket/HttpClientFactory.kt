/*
 * Builds the ApiClient used by the socket layer by pairing a configured OkHttpClient with a
 * request for the given URL. Certificate pinning is chosen from the network options.
 */
package com.jallelor.sdk.socket

import android.content.Context
import com.jallelor.sdk.connection.ApiClient
import com.jallelor.sdk.scanstate.NetworkConfig.NetworkOptions
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

internal object HttpClientFactory {

    /**
     * The connect timeout comes from networkOptions in seconds. OkHttp sends pings every 5 seconds
     * on web socket and HTTP/2 connections.
     */
    fun createClient(url: String, context: Context, networkOptions: NetworkOptions): ApiClient =
        ApiClient(
            buildClientBuilder(context, networkOptions)
                .connectTimeout(networkOptions.timeoutSecs, TimeUnit.SECONDS)
                .pingInterval(5L, TimeUnit.SECONDS)
                .build(),
            buildRequest(url),
        )

    /**
     * A non-empty certificate list switches to the builder from enableCertificatePinning; an empty
     * list uses a default builder.
     */
    private fun buildClientBuilder(context: Context, networkOptions: NetworkOptions): OkHttpClient.Builder =
        if (networkOptions.certificates.isNotEmpty())
            enableCertificatePinning(context, networkOptions)
        else OkHttpClient.Builder()

    private fun buildRequest(url: String): Request {
        val builder = Request.Builder()
        builder.url(url)
        return builder.build()
    }
}
