/*
 * Wraps a verification submission token string; data class equality compares instances by that
 * string.
 */
package io.nordario.app.domain.model

data class VerificationSubmissionToken(
    val value: String
)
