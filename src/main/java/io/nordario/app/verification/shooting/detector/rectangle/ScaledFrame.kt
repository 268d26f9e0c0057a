/*
 * Shrinks a frame to a third of its size and maps the detectable area into the smaller image,
 * clipped to its bounds. scalePoints multiplies points by three to return them to full-size
 * coordinates.
 */
package io.nordario.app.verification.shooting.detector.rectangle

import android.graphics.Rect
import io.nordario.app.verification.shooting.common.toOpenCvRect
import kotlin.math.max
import kotlin.math.min
import org.opencv.core.Mat
import org.opencv.core.Point
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

class ScaledFrame(private val image: Mat, detectableAreaRect: Rect) {
    companion object {
        @JvmStatic
        fun scalePoints(list: List<Point>): List<Point> = list.map { Point(it.x * 3.0, it.y * 3.0) }
    }

    val scaledSize = Size(image.width() / 3.0, image.height() / 3.0)
    val scaledRect: org.opencv.core.Rect? =
        detectableAreaRect.toOpenCvRect().scaleRectDown().clampRect()

    // Clips the rect to the scaled image, or null when it lies completely outside
    private fun org.opencv.core.Rect.clampRect(): org.opencv.core.Rect? {
        val wImg = scaledSize.width.toInt()
        val hImg = scaledSize.height.toInt()

        // The rect is kept only if it has nonzero size and overlaps the image. Example with wImg
        // 100: x -10, width 30 becomes x 0, width 20; x 90, width 30 becomes width 10.
        return if (this.width != 0 && this.x + this.width > 0 && wImg > this.x &&
            this.height != 0 && this.y + this.height > 0 && hImg > this.y
        ) {
            org.opencv.core.Rect(
                max(0, x),
                max(0, y),
                min(width + min(x, 0), wImg - max(x, 0)),
                min(height + min(y, 0), hImg - max(y, 0))
            )
        } else {
            null
        }
    }

    fun createResizedImage() = Mat().also { Imgproc.resize(image, it, scaledSize) }
}
