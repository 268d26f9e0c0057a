/*
 * Koin qualifiers that tell apart several bindings of the same type, grouped by app type,
 * OkHttpClient, base URL and interceptor. A definition and its injection site must use the same
 * qualifier object, or Koin cannot resolve that binding.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.model.AppType
import org.koin.core.qualifier.named

object KoinNamed {

    // AppType
    val verification = named(AppType.Trustdockapp)
    /**
     * These two qualifiers come from AppType values, while the others come from literal strings.
     */
    val nativeAppSdk = named(AppType.Sdk)

    val identity = named("identity")
    val misc = named("misc")
    val oidc = named("oidc")

    // OkHttpClient
    val defaultOkHttpClient = named("defaultOkHttpClient")
    /**
     * Each client qualifier lets a separate OkHttpClient binding coexist under one type, so a
     * misspelled or swapped qualifier picks the wrong client or fails resolution at runtime, not
     * at compile time.
     */
    val verificationOkHttpClient = named("verificationOkHttpClient")
    val identityOkHttpClient = named("identityOkHttpClient")
    val nativeAppSdkOkHttpClient = named("nativeAppSdkOkHttpClient")
    val oidcOkHttpClient = named("oidcOkHttpClient")

    // URL
    val baseIdentityApiUrl = named("baseIdentityApiUrl")
    /**
     * All base URLs share a type, so the qualifier is the only thing distinguishing one endpoint
     * from another.
     */
    val baseVerificationApiUrl = named("baseVerificationApiUrl")
    val baseNativeAppSdkApiUrl = named("baseNativeAppSdkApiUrl")
    val baseOidcApiUrl = named("baseOidcApiUrl")

    // Interceptor
    val acceptInterceptor = named("acceptInterceptor")
    val acceptLanguageInterceptor = named("acceptLanguageInterceptor")
    val curlHttpLoggingInterceptor = named("curlHttpLoggingInterceptor")
    val identityAuthInterceptor = named("identityAuthInterceptor")
    /**
     * Two identity interceptors are kept apart by qualifier so both can be registered under one
     * type.
     */
    val identityPersonalInfoAuthInterceptor = named("identityPersonalInfoAuthInterceptor")

    val verificationAuthInterceptor = named("verificationAuthInterceptor")

    val nativeAppSdkAuthInterceptor = named("nativeAppSdkAuthInterceptor")

    val oidcAuthInterceptor = named("oidcAuthInterceptor")
}
