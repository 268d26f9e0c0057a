/*
 * Adds the personal-information access token header, read from the personalInformationAccessToken
 * preference, only to Retrofit calls whose service method carries RetainedAnnotation. Other
 * requests pass through unchanged.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.infrastructure.api.identity.annotation.RetainedAnnotation
import io.nordario.app.infrastructure.db.IdentityPreferences
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class PersonalInformationTokenInterceptor(
    private val identityPreference: IdentityPreferences,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Retrofit attaches the Invocation tag, so a request built elsewhere has no method and
        // passes through untouched.
        val api = request.tag(Invocation::class.java)
        val method = api?.method()
        // メソッドに RetainedAnnotation が無い場合は弾く
        method?.getAnnotation(RetainedAnnotation::class.java) ?: return chain.proceed(request)

        // Removing before adding sends exactly one token, and an empty string if none is stored.
        val newRequest = request
            .newBuilder()
            .removeHeader(name = "X-Personal-Information-Access-Token")
            .addHeader(
                name = "X-Personal-Information-Access-Token",
                value = identityPreference.sharedPreferences.getString("personalInformationAccessToken", "")!!,
            )
            .build()

        return chain.proceed(newRequest)
    }
}
