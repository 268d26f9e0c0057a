/*
 * Holds the integer x and y coordinates of one point.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointEntity(
    val x: Int,
    val y: Int,
)
