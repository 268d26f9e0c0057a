/*
 * Wraps the response's methods list, and toModel converts it to domain AuthenticationMethodType
 * values in order, throwing if a constant has no match.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import io.nordario.app.domain.model.AuthenticationMethodType

@JsonClass(generateAdapter = true)
data class AuthenticationMethodResponse(
    @Json(name = "methods")
    val methods: List<AuthenticationMethod>,
) {
    fun toModel(): List<AuthenticationMethodType> {
        return methods.map {
            it.type.toModel()
        }
    }
}
