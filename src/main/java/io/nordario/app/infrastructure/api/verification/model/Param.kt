/*
 * Pairs a key with an optional okhttp3 request body value.
 */
package io.nordario.app.infrastructure.api.verification.model

import okhttp3.RequestBody

data class Param(
    val key: String,
    val value: RequestBody?
)
