/*
 * Runs SdkHeaderInterceptor in an OkHttp chain whose second interceptor records the request it
 * receives and answers 204 without any network. The store is a MemoryStoreDataSource over an empty
 * map, so each test decides whether a token is present and checks the headers, or that nothing was
 * sent.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.model.AccessToken
import io.nordario.app.domain.model.DataStoreKeyValue
import io.nordario.app.infrastructure.datasource.MemoryStoreDataSource
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The native-app-sdk client sends the stored access token as a bearer and the SDK headers. */
@RunWith(RobolectricTestRunner::class)
class SdkHeaderInterceptorTest {
    private val memoryStore = MemoryStoreDataSource(hashMapOf())
    /**
     * Stays null unless a request gets past SdkHeaderInterceptor to the recording interceptor.
     */
    private var sent: Request? = null

    private val client = OkHttpClient.Builder()
        .addInterceptor(SdkHeaderInterceptor(memoryStore))
        .addInterceptor(Interceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("")
                .body("".toResponseBody()).build()
        }).build()

    /**
     * The request already carries Authorization "old", so the test can tell whether the header is
     * replaced or added to.
     */
    private fun call() = client.newCall(
        Request.Builder().url("http://localhost:18084/v1/configuration").header("Authorization", "old").build()
    ).execute().close()

    @Test
    fun addsBearerTokenAndSdkHeaders() {
        memoryStore.put(DataStoreKeyValue.AccessTokenKeyValue(AccessToken("tok123")))
        call()
        // headers returns every value, so the single "Bearer tok123" shows the old value was
        // replaced, not kept next to it.
        assertEquals(listOf("Bearer tok123"), sent!!.headers("Authorization"))
        assertEquals("android", sent!!.header("X-Native-App-SDK-OS"))
        assertEquals("2.9.0", sent!!.header("X-Native-App-SDK-Version"))
    }

    @Test
    fun refusesToSendWithoutToken() {
        // With no token stored, execute throws IllegalStateException and sent stays null, so the
        // request never reaches the recording interceptor.
        assertThrows(IllegalStateException::class.java) { call() }
        assertEquals(null, sent)
    }
}
