/*
 * Logs each request as a curl command through CurlLogger, then logs the response line and the body
 * text through Timber. The response body can be read only once, so after logging it the
 * interceptor returns a copy whose body is rebuilt from the buffered bytes.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.infrastructure.api.CurlLogger
import io.nordario.app.library.common.timber.Timber
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        CurlLogger.logCurl(request)
        var response = chain.proceed(request)
        Timber.d(response.toString())
        response.body?.let { responseBody ->
            val bodyBytes = responseBody.bytes()
            convertResponseBodyToString(response, responseBody, bodyBytes).let {
                Timber.d(it)
            }
            // The body was consumed above, so rebuild the response with the buffered bytes
            response = response.newBuilder()
                .body(
                    body = bodyBytes.toResponseBody(
                        contentType = responseBody.contentType(),
                    )
                )
                .build()
        }

        return response
    }
}
