/*
 * Holds an ID-card creation body: a verification id plus nested personal information, whose keys
 * stay name and birth because that entity has no @Json names.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateIDCardRequestParameter(
    @Json(name = "verification_id_for_app")
    val verificationIdForApp: String,
    @Json(name = "personal_information")
    val personalInformation: PersonalInformationEntity,
) {
    @JsonClass(generateAdapter = true)
    data class PersonalInformationEntity(
        val name: String,
        val birth: String,
    )
}
