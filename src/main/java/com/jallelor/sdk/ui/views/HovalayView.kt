package com.jallelor.sdk.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The face guide over the camera preview: the screen is dimmed outside an oval sized to the
 * preview's height and turned by its rotation.
 */
class HovalayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(160, 0, 0, 0) }
    private val ovalPath = Path()

    var previewHeight: Int = 0
        private set
    var rotationDegrees: Int = 0
        private set

    fun updateOverlay(height: Int, rotation: Int) {
        previewHeight = height
        rotationDegrees = rotation
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (previewHeight <= 0 || width == 0 || height == 0) return
        // The oval takes 70% of the shorter side of the preview as it is shown.
        val shown = minOf(previewHeight, height).toFloat()
        val ovalHeight = shown * 0.7f
        val ovalWidth = ovalHeight * 0.75f
        val cx = width / 2f
        val cy = height / 2f
        ovalPath.reset()
        ovalPath.addOval(RectF(cx - ovalWidth / 2, cy - ovalHeight / 2, cx + ovalWidth / 2, cy + ovalHeight / 2), Path.Direction.CW)
        canvas.save()
        canvas.rotate(rotationDegrees.toFloat(), cx, cy)
        canvas.clipOutPath(ovalPath)
        canvas.drawRect(-width.toFloat(), -height.toFloat(), 2f * width, 2f * height, dimPaint)
        canvas.restore()
    }
}
