/*
 * Puts a bearer Authorization header, built by withBearer from the stored accessToken preference,
 * on every request before forwarding it.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.infrastructure.db.IdentityPreferences
import okhttp3.Interceptor
import okhttp3.Response

class AccessTokenInterceptor(
    private val identityPreference: IdentityPreferences,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Removing before adding leaves exactly one Authorization header; if the preference is
        // absent, the empty default goes to withBearer.
        val request = chain.request()
            .newBuilder()
            .removeHeader(name = "Authorization")
            .addHeader(
                name = "Authorization",
                value = withBearer(identityPreference.sharedPreferences.getString("accessToken", "")!!),
            )
            .build()

        return chain.proceed(request)
    }
}
