/*
 * Canvas callback that dims the whole canvas and then draws each contour as a closed outline. It
 * reuses one shared paint and recolors it per contour from the given color array.
 */
package io.nordario.app.verification.shooting.camera.view.debug

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point

internal class ContoursDrawer(private val contours: List<List<Point>>,
                     private val paint: Paint,
                     private val colors: Array<Int>) : (Canvas) -> Unit {

    override fun invoke(canvas: Canvas) {
        // Alpha 125 of 255 leaves about half of the picture underneath visible.
        canvas.drawColor(Color.argb(125, 0, 0, 0))
        contours.forEachIndexed { i, contour ->
            paint.color = colors[i % colors.size]
            canvas.drawLines(
                contour.withIndex()
                    .map { (i, point) ->
                        val endPoint = contour[(i + 1) % contour.size]
                        arrayOf(point.x.toFloat(), point.y.toFloat(), endPoint.x.toFloat(), endPoint.y.toFloat())
                    }
                    .toTypedArray()
                    .flatten()
                    .toFloatArray(),
                paint)
        }
    }
}
