/*
 * Moshi body with a required name and birth date; toModel fills only name and birthDay and leaves
 * any other PersonalInformation fields at their defaults.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.PersonalInformation
import org.threeten.bp.LocalDate

@JsonClass(generateAdapter = true)
data class PersonalInformationEntity(
    val name: String,
    val birth: LocalDate,
) {
    fun toModel() = PersonalInformation(name = name, birthDay = birth)
}
