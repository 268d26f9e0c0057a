package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Codegen builds RegistrationTokenRequestParameterJsonAdapter from this. "value" is required and
 * must not be null.
 */
@JsonClass(generateAdapter = true)
data class RegistrationTokenRequestParameter(
    @Json(name = "value") val value: String,
)
