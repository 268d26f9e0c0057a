/*
 * Builds the app's HTTP stack with Koin. A shared OkHttpClient.Builder factory adds the accept and
 * accept-language interceptors. Each named client then adds its own auth interceptors and is
 * paired in a Retrofit singleton with a base URL, the shared Moshi converter and
 * ErrorHandlingCallAdapterFactory. apiModule looks up interceptors from interceptorModule and URLs
 * from baseUrlModule, so all three modules must be loaded together. convertResponseBodyToString
 * turns raw response bytes into text, unzipping gzip bodies first.
 */
package io.nordario.app.infrastructure.di

import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.ErrorHandlingCallAdapterFactory
import io.nordario.app.infrastructure.api.MockPort
import io.nordario.app.infrastructure.api.identity.IdentityApi
import io.nordario.app.infrastructure.api.misc.ForceUpdateApi
import io.nordario.app.infrastructure.api.oidc.OidcApi
import io.nordario.app.infrastructure.api.verification.VerificationApi
import io.nordario.app.infrastructure.api.verification.VerificationSubmissionApi
import java.io.ByteArrayInputStream
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okio.GzipSource
import okio.buffer
import okio.source
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

private const val HEADER_IDENTITY_AUTHORIZATION = "Authorization"
private const val HEADER_PERSONAL_INFORMATION_AUTHORIZATION = "X-Personal-Information-Access-Token"

private const val HEADER_VERIFICATION_AUTHORIZATION = "Authorization"

private const val HEADER_SDK_OS = "X-Native-App-SDK-OS"
private const val HEADER_SDK_VERSION = "X-Native-App-SDK-Version"
private const val HEADER_OS_VALUE = "android"

/**
 * For example, withBearer("abc") is "Bearer abc".
 */
internal fun withBearer(token: String): String {
    return "Bearer $token"
}

@Suppress("LocalVariableName")
val apiModule = org.koin.dsl.module {

    // This client has only the interceptors the builder factory adds, with no auth interceptor; it
    // serves ForceUpdateApi.
    single<OkHttpClient>(KoinNamed.defaultOkHttpClient) {
        get<OkHttpClient.Builder>().build()
    }

    single<OkHttpClient>(KoinNamed.verificationOkHttpClient) {
        get<OkHttpClient.Builder>()
            .addInterceptor(
                get<Interceptor>(KoinNamed.verificationAuthInterceptor)
            ).build()
    }

    // OkHttp runs application interceptors in the order they are added. A request passes accept,
    // accept-language, identityAuthInterceptor, then identityPersonalInfoAuthInterceptor.
    single<OkHttpClient>(KoinNamed.identityOkHttpClient) {
        get<OkHttpClient.Builder>()
            .addInterceptor(
                get<Interceptor>(KoinNamed.identityAuthInterceptor)
            )
            .addInterceptor(
                get<Interceptor>(KoinNamed.identityPersonalInfoAuthInterceptor)
            ).build()
    }

    single<OkHttpClient>(KoinNamed.nativeAppSdkOkHttpClient) {
        get<OkHttpClient.Builder>()
            .addInterceptor(
                get<Interceptor>(KoinNamed.nativeAppSdkAuthInterceptor)
            )
            .build()
    }

    single<OkHttpClient>(KoinNamed.oidcOkHttpClient) {
        get<OkHttpClient.Builder>()
            .addInterceptor(
                get<Interceptor>(KoinNamed.oidcAuthInterceptor)
            ).build()
    }

    // The adapters registered here let DTO fields of the threeten LocalDate and LocalDateTime
    // types serialize. Every Retrofit instance below shares this one Moshi through the converter
    // factory.
    single<Moshi> {
        Moshi.Builder().add(
            LocalDate::class.java,
            LocalDateAdapter()
        ).add(LocalDateTime::class.java, LocalDateTimeAdapter()).build()
    }

    single<MoshiConverterFactory> {
        MoshiConverterFactory.create(
            get<Moshi>()
        )
    }

    // Each API singleton builds its own Retrofit. The named client chosen here decides which auth
    // headers its calls carry.
    single<VerificationSubmissionApi>(KoinNamed.verification) {
        Retrofit.Builder().client(get<OkHttpClient>(KoinNamed.verificationOkHttpClient))
            .baseUrl(get<String>(KoinNamed.baseVerificationApiUrl))
            .addCallAdapterFactory(ErrorHandlingCallAdapterFactory())
            .addConverterFactory(get<MoshiConverterFactory>())
            .build()
            .create(VerificationSubmissionApi::class.java)
    }

    single<IdentityApi>(KoinNamed.identity) {
        Retrofit.Builder().client(get<OkHttpClient>(KoinNamed.identityOkHttpClient))
            .baseUrl(get<String>(KoinNamed.baseIdentityApiUrl))
            .addCallAdapterFactory(ErrorHandlingCallAdapterFactory())
            .addConverterFactory(get<MoshiConverterFactory>())
            .build()
            .create(IdentityApi::class.java)
    }

    // This uses the identity base URL with the default client, so no interceptor from this module
    // adds a token to force-update calls.
    single<ForceUpdateApi>(KoinNamed.misc) {
        Retrofit.Builder().client(get<OkHttpClient>(KoinNamed.defaultOkHttpClient))
            .baseUrl(get<String>(KoinNamed.baseIdentityApiUrl))
            .addCallAdapterFactory(ErrorHandlingCallAdapterFactory())
            .addConverterFactory(get<MoshiConverterFactory>())
            .build()
            .create(ForceUpdateApi::class.java)
    }

    single<VerificationApi>(KoinNamed.nativeAppSdk) {
        Retrofit.Builder().client(get<OkHttpClient>(KoinNamed.nativeAppSdkOkHttpClient))
            .baseUrl(get<String>(KoinNamed.baseNativeAppSdkApiUrl))
            .addCallAdapterFactory(ErrorHandlingCallAdapterFactory())
            .addConverterFactory(get<MoshiConverterFactory>())
            .build()
            .create(VerificationApi::class.java)
    }

    single<OidcApi>(KoinNamed.oidc) {
        Retrofit.Builder().client(get<OkHttpClient>(KoinNamed.oidcOkHttpClient))
            .baseUrl(get<String>(KoinNamed.baseOidcApiUrl))
            .addCallAdapterFactory(ErrorHandlingCallAdapterFactory())
            .addConverterFactory(get<MoshiConverterFactory>())
            .build()
            .create(OidcApi::class.java)
    }

    // This is a factory, not a single, so each get returns a fresh builder. A shared builder would
    // collect every client's auth interceptors, and each client would then send all of them.
    factory<OkHttpClient.Builder> {
        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder
            .addInterceptor(
                get<Interceptor>(KoinNamed.acceptInterceptor)
            )
            .addInterceptor(
                get<Interceptor>(KoinNamed.acceptLanguageInterceptor)
            )
    }
}

/**
 * localBaseUrl returns null unless the property is exactly "true", case-sensitive. In that case
 * the caller's elvis default, the real host, applies.
 */
@Suppress("LocalVariableName")
/**
 * With the system property "nordario.api.localhost" set to "true", every base URL points at
 * http://localhost:<MockPort of the host>/ (a local API server) instead of the real host.
 */
private fun localBaseUrl(port: MockPort): String? =
    if (System.getProperty("nordario.api.localhost") == "true") "http://localhost:${port.value}/" else null

/**
 * Each URL is a singleton resolved on first lookup, so the system property must be set before any
 * API is created. Later changes have no effect.
 */
val baseUrlModule = org.koin.dsl.module {

    single<String>(KoinNamed.baseIdentityApiUrl) {
        localBaseUrl(MockPort.IdentityApi) ?: "https://api.kyc-platform.example"
    }

    single<String>(KoinNamed.baseVerificationApiUrl) {
        localBaseUrl(MockPort.VerificationApi) ?: "https://app.kyc-portal.example"
    }

    single<String>(KoinNamed.baseNativeAppSdkApiUrl) {
        localBaseUrl(MockPort.NativeAppApi) ?: "https://native-app-sdk.kyc-portal.example"
    }

    single<String>(KoinNamed.baseOidcApiUrl) {
        localBaseUrl(MockPort.OidcApi) ?: "https://auth.kyc-platform.example"
    }
}

@Suppress("LocalVariableName")
val interceptorModule = org.koin.dsl.module {

    single<Interceptor>(KoinNamed.acceptInterceptor) {
        AcceptInterceptor()
    }

    single<Interceptor>(KoinNamed.acceptLanguageInterceptor) {
        AcceptLanguageInterceptor()
    }

    single<Interceptor>(KoinNamed.curlHttpLoggingInterceptor) {
        LoggingInterceptor()
    }

    // The auth interceptors take their dependencies by type from other modules. As singletons, one
    // instance serves every client that adds it.
    single<Interceptor>(KoinNamed.identityAuthInterceptor) {
        RegistrationAwareAuthInterceptor(identityPreference = get())
    }

    single<Interceptor>(KoinNamed.identityPersonalInfoAuthInterceptor) {
        PersonalInformationTokenInterceptor(identityPreference = get())
    }

    single<Interceptor>(KoinNamed.verificationAuthInterceptor) {
        VerificationAccessTokenInterceptor(memoryStoreRepository = get())
    }

    single<Interceptor>(KoinNamed.nativeAppSdkAuthInterceptor) {
        SdkHeaderInterceptor(memoryStoreRepository = get())
    }

    single<Interceptor>(KoinNamed.oidcAuthInterceptor) {
        AccessTokenInterceptor(identityPreference = get())
    }
}

/**
 * The bytes come in separately because an OkHttp body can be consumed only once; the caller has
 * already read them. body is used only for its content type.
 */
internal fun convertResponseBodyToString(response: Response, body: ResponseBody, bodyByteArray: ByteArray): String {
    // Parameters are read-only, so a local var holds either the raw or the inflated bytes.
    var bodyArrayByteArray = bodyByteArray
    // Lowercasing lets "GZIP" or "Gzip" match too. Any other encoding, or a missing header, leaves
    // the bytes unchanged.
    if (response.header("Content-Encoding")?.lowercase() == "gzip") {
        // The whole body is inflated in memory. Bytes that are not valid gzip make the read throw
        // an IOException instead of returning text.
        bodyArrayByteArray = GzipSource(ByteArrayInputStream(bodyArrayByteArray).source()).buffer().readByteArray()
    }
    // The charset comes from Content-Type. For example, "text/plain; charset=ISO-8859-1" decodes
    // as Latin-1. With no content type or no charset parameter, UTF-8 is used.
    return String(bodyArrayByteArray, body.contentType()?.charset() ?: Charsets.UTF_8)
}
