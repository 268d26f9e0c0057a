package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonClass

/**
 * The star projection accepts list elements of any type. texts has no default.
 */
@JsonClass(generateAdapter = true)
data class SelfieShootingTextPatternEntity (
    val texts: List<*>,
)
