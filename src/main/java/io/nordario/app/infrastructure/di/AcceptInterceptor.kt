package io.nordario.app.infrastructure.di

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks every API for JSON: sets the Accept header unless the request already carries one.
 */
class AcceptInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Accept") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Accept", "application/json").build())
    }
}
