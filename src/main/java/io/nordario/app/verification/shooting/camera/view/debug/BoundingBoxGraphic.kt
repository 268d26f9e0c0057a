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
     * Copies the int Rect, so later changes to boundingBox do not reach this graphic.
     */
    private val box: RectF = RectF(boundingBox)
    private val boxPaint = Paint().apply {
        color = palette.color
        style = Paint.Style.STROKE
        strokeWidth = palette.boxStrokeWidth
    }

    override fun draw(canvas: Canvas) {
        // rect is box itself, not a copy: each draw writes the mapped coordinates back into box.
        val rect = box
        rect.left = translateX(rect.left)
        rect.top = scaleWidthForDisplay(rect.top)
        rect.right = translateX(rect.right)
        rect.bottom = scaleWidthForDisplay(rect.bottom)
        canvas.drawRect(rect, boxPaint)
    }
}
