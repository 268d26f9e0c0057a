/*
 * Reads the AccessToken held in MemoryStoreRepository and stamps each request with a bearer
 * Authorization header plus fixed SDK OS and SDK version headers.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.model.AccessToken
import io.nordario.app.domain.model.DataStoreKey
import io.nordario.app.domain.repository.MemoryStoreRepository
import okhttp3.Interceptor
import okhttp3.Response

class SdkHeaderInterceptor(
    private val memoryStoreRepository: MemoryStoreRepository,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // as? gives null when nothing is stored under the key or the stored value is not an
        // AccessToken.
        val accessToken = memoryStoreRepository.get(DataStoreKey.AccessToken) as? AccessToken
        // A null token or null value falls to the IllegalStateException below, so no request is
        // sent. Authorization is replaced, while the OS and version headers are only appended.
        val headers  = accessToken?.value?.let { value ->
            chain.request()
                .newBuilder()
                .removeHeader(name = "Authorization")
                .addHeader(
                    name = "Authorization",
                    value = withBearer(value)
                )
                .addHeader(
                    name = "X-Native-App-SDK-OS",
                    value = "android"
                )
                .addHeader(
                    name = "X-Native-App-SDK-Version",
                    value = "2.9.0",
                )
                .build()
        } ?: throw IllegalStateException()
        return chain.proceed(headers)
    }
}
