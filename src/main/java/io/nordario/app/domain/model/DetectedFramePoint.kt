package io.nordario.app.domain.model

import java.io.Serializable

/**
 * 検出結果：枠座標
 *
 * @property topLeft    左上座標
 * @property topRight   右上座標
 * @property bottomLeft 左下座標
 * @property bottomRight 右下座標
 */
data class DetectedFramePoint(
    val topLeft: Point,
    val topRight: Point,
    val bottomLeft: Point,
    val bottomRight: Point,
) : Serializable
