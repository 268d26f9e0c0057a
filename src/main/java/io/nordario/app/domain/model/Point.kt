package io.nordario.app.domain.model

import java.io.Serializable

/**
 * 座標
 */
data class Point(
    val x: Int,
    val y: Int,
) : Serializable
