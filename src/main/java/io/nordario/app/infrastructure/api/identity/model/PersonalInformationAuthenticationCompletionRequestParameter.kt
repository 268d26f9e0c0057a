/*
 * Holds two required strings, signature and device, read and written by Moshi under the same JSON
 * key names.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalInformationAuthenticationCompletionRequestParameter(
    internal val signature: String,
    internal val device: String,
)
