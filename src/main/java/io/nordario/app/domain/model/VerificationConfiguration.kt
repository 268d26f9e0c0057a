/*
 * Pairs a background color code and a font color code, both plain unvalidated strings.
 */
package io.nordario.app.domain.model

data class VerificationConfiguration(
        val backgroundColorCode: String,
        val fontColorCode: String,
)
