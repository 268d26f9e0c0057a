/*
 * Draws a polyline through centerPoints in a fixed colour, ten pixels wide.
 */
package io.nordario.app.verification.shooting.normal.randomness.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

class LineOverlayView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint: Paint = Paint().apply {
        strokeWidth = 10f
        color = Color.parseColor(("#26D8AE"))
    }
    /**
     * Callers fill this list; changes appear only on the next redraw.
     */
    val centerPoints: ArrayList<Point> = ArrayList()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Guards reduce, which throws on an empty list; a single point has no segment to draw.
        if (centerPoints.size < 2) return
        // Draw a line between each pair of consecutive points
        centerPoints.reduce { p1, p2 ->
            canvas?.drawLine(p1.x.toFloat(), p1.y.toFloat(), p2.x.toFloat(), p2.y.toFloat(), paint)
            // Returning the later point chains the segments: points A, B, C draw A–B, then B–C.
            p2
            }
        }
}
