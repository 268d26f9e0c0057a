/*
 * Holds the JPKI document fields of a verification request, and the @Json names map properties to
 * their JSON keys.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only individualNumber is nullable, and every other property must be present and non-null to
 * build an instance.
 */
@JsonClass(generateAdapter = true)
data class NordarioJpkiDocumentsRequestParameter(
    @Json(
        name = "signature"
    )
    val signatureBase64: String,
    @Json(
        name = "certificate"
    )
    val certificateBase64: String,
    val name: String,
    @Json(
        name = "name_sub_position"
    )
    val nameSubPosition: String,
    val birth: String,
    val gender: String,
    val address: String,
    @Json(
        name = "address_sub_position"
    )
    val addressSubPosition: String,
    @Json(
        name = "individual_number"
    )
    val individualNumber: String?
)
