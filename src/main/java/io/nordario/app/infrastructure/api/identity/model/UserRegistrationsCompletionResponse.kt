/*
 * Reads id and access_token into UserRegistration, the type that
 * StoreUserRegistrationsUseCase.save accepts.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.auth.UserRegistration

@JsonClass(generateAdapter = true)
data class UserRegistrationsCompletionResponse(
    val id: String,
    @Json(name = "access_token") val accessToken: String,
) {
    fun toModel() = UserRegistration(id, accessToken)
}
