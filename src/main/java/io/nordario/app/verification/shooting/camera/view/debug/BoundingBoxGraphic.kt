/*
 * Draws the outline of a box given in image coordinates onto the debug overlay. On each draw its
 * edges are mapped into view space: x through translateX and y through scaleWidthForDisplay.
 */
package io.nordario.app.verification.shooting.camera.view.debug

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import io.nordario.app.verification.shooting.camera.view.DebugGraphicOverlayView
import io.nordario.app.verification.shooting.camera.view.OverlayGraphic
import io.nordario.app.verification.shooting.camera.view.Palette

class BoundingBoxGraphic(
    overlay: DebugGraphicOverlayView,
    palette: Palette,
    boundingBox: Rect
) : OverlayGraphic(overlay) {
    /**
     * Held as a RectF so the mapped edges can be written as floats into a copy without rounding.
     */
    private val box: RectF = RectF(boundingBox)
    private val boxPaint = Paint().apply {
        color = palette.color
        style = Paint.Style.STROKE
        strokeWidth = palette.boxStrokeWidth
    }

    override fun draw(canvas: Canvas) {
        // A copy, so box keeps the image coordinates for the next draw.
        val rect = RectF(box)
        rect.left = translateX(rect.left)
        // Vertical edges use scaleWidthForDisplay instead of translateX, the same helper the face
        // graphic uses for landmark y values.
        rect.top = scaleWidthForDisplay(rect.top)
        rect.right = translateX(rect.right)
        rect.bottom = scaleWidthForDisplay(rect.bottom)
        canvas.drawRect(rect, boxPaint)
    }
}
