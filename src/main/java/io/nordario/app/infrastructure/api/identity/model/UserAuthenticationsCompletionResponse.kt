/*
 * Reads access_token from the body and wraps it in UserAuthentication, the type
 * StoreUserRegistrationsUseCase.save accepts.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.auth.UserAuthentication

@JsonClass(generateAdapter = true)
data class UserAuthenticationsCompletionResponse(
    @Json(name = "access_token") val accessToken: String,
) {
    fun toModel() = UserAuthentication(accessToken)
}
