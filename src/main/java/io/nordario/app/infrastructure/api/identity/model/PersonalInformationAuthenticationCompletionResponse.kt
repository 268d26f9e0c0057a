/*
 * Parses a response whose access_token key maps to accessToken; toModel copies that token into the
 * domain PersonalInformationAuthentication.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.auth.PersonalInformationAuthentication

@JsonClass(generateAdapter = true)
data class PersonalInformationAuthenticationCompletionResponse(
    @Json(name = "access_token") val accessToken: String,
) {
    fun toModel() = PersonalInformationAuthentication(accessToken = accessToken)
}
