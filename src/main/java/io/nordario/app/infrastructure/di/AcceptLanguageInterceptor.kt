/*
 * Adds an Accept-Language header to every outgoing request from the locale list's language tags,
 * then sends the rebuilt request down the chain.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.infrastructure.BuildConfig
import io.nordario.app.library.common.locale.LocaleListWrapper
import okhttp3.Interceptor
import okhttp3.Response

class AcceptLanguageInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so any Accept-Language the caller already set is kept alongside this
        // one.
        val request = chain.request()
            .newBuilder()
            .addHeader(
                name = "Accept-Language",
                value = LocaleList.instance.getLanguageTags(BuildConfig.TRANSLATION_ARRAY, LocaleListWrapper.instance)
            )
            .build()
        return chain.proceed(request)
    }
}
