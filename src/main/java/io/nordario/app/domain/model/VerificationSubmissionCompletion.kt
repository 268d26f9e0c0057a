/*
 * Holds one flag about a completed verification submission; implementing Serializable lets Java
 * serialization carry it.
 */
package io.nordario.app.domain.model

import java.io.Serializable

data class VerificationSubmissionCompletion(
    val forNordarioIdIssuance: Boolean
) : Serializable
