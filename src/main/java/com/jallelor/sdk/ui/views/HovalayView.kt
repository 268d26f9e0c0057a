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
 * The face guide over the camera preview: the screen is dimmed outside an oval that takes 70% of
 * the view's shorter side. While the flash-colour scan flashes, the dimming gives way to the
 * flash's brightness so the flash lights the face.
 */
class HovalayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(DIM_ALPHA, 0, 0, 0) }
    private val ovalPath = Path()

    /** The brightness of the flash now showing, 0 to 1; 0 when none shows. */
    var flashBrightness: Float = 0f
        private set

    fun updateOverlay(brightness: Float, durationMillis: Long) {
        flashBrightness = brightness.coerceIn(0f, 1f)
        dimPaint.alpha = (DIM_ALPHA * (1 - flashBrightness)).toInt()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        val ovalHeight = minOf(width, height) * 0.7f
        val ovalWidth = ovalHeight * 0.75f
        val cx = width / 2f
        val cy = height / 2f
        ovalPath.reset()
        ovalPath.addOval(RectF(cx - ovalWidth / 2, cy - ovalHeight / 2, cx + ovalWidth / 2, cy + ovalHeight / 2), Path.Direction.CW)
        canvas.save()
        canvas.clipOutPath(ovalPath)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        canvas.restore()
    }

    private companion object {
        const val DIM_ALPHA = 160
    }
}
