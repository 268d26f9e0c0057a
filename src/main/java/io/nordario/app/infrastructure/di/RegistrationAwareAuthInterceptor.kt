/*
 * Adds a bearer Authorization header from the stored accessToken to every request, except those
 * whose encoded path contains user_registrations, which go out exactly as the caller built them.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.infrastructure.db.IdentityPreferences
import okhttp3.Interceptor
import okhttp3.Response

class RegistrationAwareAuthInterceptor(
    private val identityPreference: IdentityPreferences,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // find matches anywhere in the path, so /v1/user_registrations/confirm also counts as
        // registration.
        val isRegistration = Regex("user_registrations").find(chain.request().url.encodedPath)  // ユーザー登録の場合

        lateinit var response: Response

        if (isRegistration != null) {
            // ユーザー登録時には Authorization ヘッダーを付与しない
            response = chain.proceed(chain.request())
        } else {
            // Replacing rather than appending keeps a single Authorization header even if the
            // caller set one.
            val request = chain.request()
                .newBuilder()
                .removeHeader(name = "Authorization")
                .addHeader(
                    name = "Authorization",
                    value = withBearer(identityPreference.sharedPreferences.getString("accessToken", "")!!),
                )
                .build()

            response = chain.proceed(request)
        }

        return response
    }
}
