package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonClass

/**
 * The texts to read aloud, as strings. texts has no default.
 */
@JsonClass(generateAdapter = true)
data class SelfieShootingTextPatternEntity (
    val texts: List<String>,
)
