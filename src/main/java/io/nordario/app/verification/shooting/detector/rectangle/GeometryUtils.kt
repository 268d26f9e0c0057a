/*
 * Geometry helpers for the rectangle search: a corner-angle cosine, rounding of OpenCV points to
 * Android points, translation of a contour, and division of a rect by three.
 */
package io.nordario.app.verification.shooting.detector.rectangle

import kotlin.math.roundToInt
import kotlin.math.sqrt
import org.opencv.core.MatOfPoint
import org.opencv.core.Point
import org.opencv.core.Rect

fun angleCosine(pt1: Point, pt2: Point, pt0: Point): Double {
    val dx1: Double = pt1.x - pt0.x
    val dy1: Double = pt1.y - pt0.y
    val dx2: Double = pt2.x - pt0.x
    val dy2: Double = pt2.y - pt0.y

    // The cosine comes from the dot product; the 1e-10 term stops coincident points from dividing
    // by zero, and a right angle gives 0.
    return (dx1 * dx2 + dy1 * dy2) / sqrt((dx2 * dx2 + dy2 * dy2) * (dx1 * dx1 + dy1 * dy1) + 1e-10)
}

fun Point.toAndroidPoint(): android.graphics.Point =
    android.graphics.Point(x.roundToInt(), y.roundToInt())

fun MatOfPoint.offsetContour(dx: Int, dy: Int): MatOfPoint = if (dx == 0 && dy == 0) this else {
    MatOfPoint(*toArray().map { Point(it.x + dx, it.y + dy) }.toTypedArray())
}

fun Rect.scaleRectDown(): Rect = Rect(
    (this.x * (1.0 / 3)).roundToInt(),
    (this.y * (1.0 / 3)).roundToInt(),
    (this.width * (1.0 / 3)).roundToInt(),
    (this.height * (1.0 / 3)).roundToInt()
)
