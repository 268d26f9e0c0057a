/*
 * Adds a bearer Authorization header from the memory store's AccessToken to each request whose
 * encoded path lacks "verification_submission_informations"; requests to such paths pass through
 * with their headers as sent.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.model.AccessToken
import io.nordario.app.domain.model.DataStoreKey
import io.nordario.app.domain.repository.MemoryStoreRepository
import okhttp3.Interceptor
import okhttp3.Response

internal class VerificationAccessTokenInterceptor(
    private val memoryStoreRepository: MemoryStoreRepository,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val regex = Regex("verification_submission_informations")
        return if (regex.find(chain.request().url.encodedPath) == null) {
            // Any existing Authorization is dropped first, because addHeader appends and would
            // otherwise send two.
            chain.request().newBuilder().removeHeader("Authorization").let {
                val accessToken = memoryStoreRepository.get(DataStoreKey.AccessToken) as? AccessToken

                // No stored AccessToken, or a stored value of another type, makes the call throw
                // IllegalStateException.
                chain.proceed(
                    it.addHeader(
                        name = "Authorization",
                        value = accessToken?.value?.let(::withBearer) ?: throw IllegalStateException()
                    ).build()
                )
            }
        } else {
            chain.proceed(chain.request())
        }
    }
}
