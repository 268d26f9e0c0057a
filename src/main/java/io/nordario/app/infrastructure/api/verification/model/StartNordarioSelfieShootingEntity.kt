/*
 * Carries one Boolean, written to JSON under the key fallback.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartNordarioSelfieShootingEntity(val fallback: Boolean)
