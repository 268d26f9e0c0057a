/*
 * Holds one required AuthenticationMethod.Type, read and written under the JSON key method_type.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalInformationAuthenticationRequestParameter(
    @Json(name = "method_type") val methodType: AuthenticationMethod.Type,
)
