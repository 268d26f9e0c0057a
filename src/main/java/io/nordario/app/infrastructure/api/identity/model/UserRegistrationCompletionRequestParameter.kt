/*
 * JSON request body with a signature string and a device string, both required.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRegistrationCompletionRequestParameter(
    val signature: String,
    val device: String,
)
