/*
 * Unwraps each wrapper into a flat PersonalInformation and renames birth to birthDay along the
 * way.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.PersonalInformation
import org.threeten.bp.LocalDate

/**
 * GET /v1/current_user/personal_information: every item is optional and wrapped in {"value": ...}.
 */
@JsonClass(generateAdapter = true)
data class PersonalInformationResponse(
    val name: Name?,
    val birth: Birth?,
    val nationality: Nationality?,
    val address: Address?,
    val gender: Gender?,
) {
    /**
     * A missing item or a JSON null gives null for that field. For example, {"name": {"value":
     * "A"}} gives name "A" and null for the other four fields.
     */
    fun toModel() = PersonalInformation(
        name = name?.value,
        birthDay = birth?.value,
        nationality = nationality?.value,
        address = address?.value,
        gender = gender?.value,
    )

    /**
     * Inside a wrapper that is present, value is non-null, so {"name": {}} or {"name": {"value":
     * null}} makes Moshi fail the whole parse.
     */
    @JsonClass(generateAdapter = true)
    data class Name(val value: String)

    @JsonClass(generateAdapter = true)
    data class Birth(val value: LocalDate)

    @JsonClass(generateAdapter = true)
    data class Nationality(val value: String)

    @JsonClass(generateAdapter = true)
    data class Address(val value: String)

    @JsonClass(generateAdapter = true)
    data class Gender(val value: String)
}
