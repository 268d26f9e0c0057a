/*
 * Wraps a single string in a request body whose JSON key is "value", and maps a DeviceToken's
 * token string into that body.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.DeviceToken

@JsonClass(generateAdapter = true)
data class RegistrationTokenRequestParameter(
    @Json(name = "value") val value: String,
)

/**
 * The device's push notification token, sent as "value".
 */
fun DeviceToken.toRegistrationTokenRequestParameter() = RegistrationTokenRequestParameter(token)
