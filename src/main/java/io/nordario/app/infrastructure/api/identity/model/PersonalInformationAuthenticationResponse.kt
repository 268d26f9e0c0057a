/*
 * Moshi body with a required id and challenge, which toModel copies in order into a
 * PersonalInformationAuthenticationChallenge.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.auth.PersonalInformationAuthenticationChallenge

@JsonClass(generateAdapter = true)
data class PersonalInformationAuthenticationResponse(
    val id: String,
    val challenge: String,
) {
    fun toModel() = PersonalInformationAuthenticationChallenge(id, challenge)
}
