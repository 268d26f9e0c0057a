/*
 * Holds the two color code strings read from the verification configuration JSON; both are
 * required and non-null.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationConfigurationEntity(

    @Json(name = "background_color_code")
    val backgroundColorCode: String,

    @Json(name = "font_color_code")
    val fontColorCode: String
)
