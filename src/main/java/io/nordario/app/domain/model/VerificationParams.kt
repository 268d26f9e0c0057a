/*
 * Serializable parameters: a token, an id and an optional plan list that defaults to null.
 */
package io.nordario.app.domain.model

import java.io.Serializable

data class VerificationParams(
        val token: String,
        val id: String,
        val plans: List<Plan>? = null,
) : Serializable
