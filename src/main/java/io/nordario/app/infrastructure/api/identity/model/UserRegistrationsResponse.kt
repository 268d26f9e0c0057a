/*
 * Registration challenge body; toModel copies id and challenge in order into
 * UserRegistrationChallenge. Both fields must be present, or parsing fails.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.auth.UserRegistrationChallenge

@JsonClass(generateAdapter = true)
data class UserRegistrationsResponse(
    val id: String,
    val challenge: String,
) {
    fun toModel() = UserRegistrationChallenge(id, challenge)
}
