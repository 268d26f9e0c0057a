/*
 * Drives VerificationApi through Retrofit with ErrorHandlingCallAdapterFactory and a Moshi
 * converter, while an OkHttp interceptor returns a canned response before any connection is made.
 * The port of the base URL decides which status mapping applies: the MockPort values pick the
 * native-app SDK and verification host mappings, and port 1 stands for any other host. The tests
 * check the 422 detail, the 401 and 404 mapping per host, and a retry after an IOException.
 */
package io.nordario.app.infrastructure.api

import com.squareup.moshi.Moshi
import io.nordario.app.domain.model.AppError
import io.nordario.app.infrastructure.api.verification.VerificationApi
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Error bodies of the APIs become AppErrors through the call adapter (no network: an interceptor answers). */
@RunWith(RobolectricTestRunner::class)
class ErrorHandlingCallAdapterFactoryTest {

    /**
     * A fresh Retrofit is built per call; since the interceptor answers without connecting, the
     * base URL matters only for the host and port the adapter looks at.
     */
    private fun api(baseUrl: String, answer: Interceptor): VerificationApi =
        Retrofit.Builder().baseUrl(baseUrl)
            .client(OkHttpClient.Builder().addInterceptor(answer).build())
            .addCallAdapterFactory(ErrorHandlingCallAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build().create(VerificationApi::class.java)

    /**
     * Every request gets the given status and JSON body; the status message is fixed and not
     * checked.
     */
    private fun respond(code: Int, body: String) = Interceptor { chain ->
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("x")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }

    /**
     * Returns the thrown exception, or null when the call succeeds, so the tests can assert on the
     * error type.
     */
    private fun failure(block: suspend () -> Unit): Throwable? = runCatching { runBlocking { block() } }.exceptionOrNull()

    @Test
    fun nativeAppSdkHost422BecomesIllegalArgumentWithErrorParameters() {
        // On the native-app SDK host a 422 becomes IllegalArgument whose detail keeps the message,
        // the status 422 and each error_parameters entry as a name-to-code map.
        val body = """{"message":"invalid","detail":{"error_parameters":[{"name":"selfie","code":"missing"}]}}"""
        val error = failure { api("http://localhost:${MockPort.NativeAppApi.value}/", respond(422, body)).getVerificationConfiguration() }
        assertTrue(error.toString(), error is AppError.IllegalArgument)
        val detail = (error as AppError).detail!!
        assertEquals("invalid", detail.message)
        assertEquals(422, detail.httpStatusCode)
        assertEquals(listOf(mapOf("name" to "selfie", "code" to "missing")), detail.errorParameters)
    }

    @Test
    fun statusIsMappedPerHost() {
        val body = """{"message":"m","detail":null}"""
        // The same 401 body maps to VerificationSession on the verification port but to Network on
        // port 1, while a 404 on port 1 maps to NotFound.
        val onVerificationHost = failure { api("http://localhost:${MockPort.VerificationApi.value}/", respond(401, body)).getVerificationConfiguration() }
        assertTrue(onVerificationHost.toString(), onVerificationHost is AppError.VerificationSession)
        val onOtherHost = failure { api("http://localhost:1/", respond(401, body)).getVerificationConfiguration() }
        assertTrue(onOtherHost.toString(), onOtherHost is AppError.Network)
        val notFound = failure { api("http://localhost:1/", respond(404, body)).getVerificationConfiguration() }
        assertTrue(notFound.toString(), notFound is AppError.NotFound)
    }

    @Test
    fun ioFailureIsRetried() {
        var calls = 0
        // Only the first call throws an IOException; the adapter retries, the second call gets the
        // 200 body, so calls ends at 2 and the configuration parses normally.
        val flaky = Interceptor { chain ->
            if (++calls == 1) throw IOException("reset")
            respond(200, """{"background_color_code":"fff","font_color_code":"#000"}""").intercept(chain)
        }
        val configuration = runBlocking { api("http://localhost:1/", flaky).getVerificationConfiguration() }
        assertEquals(2, calls)
        assertEquals("fff", configuration.backgroundColorCode)
    }
}
