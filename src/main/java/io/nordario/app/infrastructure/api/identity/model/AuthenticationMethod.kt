/*
 * Moshi reads each method's type field into a Type constant through the @Json names, and toModel
 * turns that constant into the domain type.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.AuthenticationMethodType

@JsonClass(generateAdapter = true)
data class AuthenticationMethod(
    @Json(name = "type")
    val type: Type,
) {
    enum class Type {
        @Json(name = "jpki")
        MyNumberCard,

        @Json(name = "aml_act_20181130_5")
        PublicIdentification;

        fun toModel(): AuthenticationMethodType {
            // valueOf matches by constant name and throws IllegalArgumentException if
            // AuthenticationMethodType has no constant with that name.
            return AuthenticationMethodType.valueOf(name)
        }

        companion object
    }
}
