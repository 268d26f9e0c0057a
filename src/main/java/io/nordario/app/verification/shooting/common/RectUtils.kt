package io.nordario.app.verification.shooting.common

import android.graphics.Rect

import kotlin.math.roundToInt

/**
 * Scales a [Rect] object based on provided ratio.
 * @param widthScale to scale width
 * @param heightScale to scale height
 * @return scaled Rect instance
 */
fun Rect.scaleRect(widthScale: Double , heightScale: Double): Rect {
    // Grows or shrinks about the center: a 100x50 rect at left 10 scaled 1.2 by 1.0 becomes 120
    // wide with left 0.
    val width = (width() * widthScale).roundToInt()
    val height = (height() * heightScale).roundToInt()
    val diffX = ((width - width()) / 2.0).roundToInt()
    val diffY = ((height - height()) / 2.0).roundToInt()
    @Suppress("UnnecessaryVariable") val left = left - diffX

    @Suppress("UnnecessaryVariable") val top = top - diffY

    // Uses the shifted left, so right and bottom keep the scaled size exactly.
    @Suppress("UnnecessaryVariable") val right = left + width

    @Suppress("UnnecessaryVariable") val bottom = top + height

    return Rect(left, top, right, bottom)
}

/**
 * OpenCV Rect takes x, y, width, height instead of edges.
 */
fun Rect.toOpenCvRect():  org.opencv.core.Rect = org.opencv.core.Rect(left, top, right - left, bottom - top)

/**
 * [scaleRect] for callers that name the holder: `RectUtils.scaleRect(rect, w, h)`.
 */
object RectUtils {
    fun scaleRect(rect: Rect, widthScale: Double, heightScale: Double): Rect = rect.scaleRect(widthScale, heightScale)
}
