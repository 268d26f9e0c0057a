/*
 * Draws four pose values as green text lines at the view's top-left. A caller sets pitch, roll,
 * yaw and distance, then calls invalidateOverlay to redraw.
 */
package com.jallelor.sdk.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Debug read-out of the head pose the liveness scan measured. */
class LivenessDebugOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * These are plain fields, so setting them does not redraw the view.
     */
    var pitch: Float = 0f
    var roll: Float = 0f
    var yaw: Float = 0f
    var distance: Float = 0f

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GREEN
        textSize = 32f
    }

    /** Redraws with the values set since the last call. */
    fun invalidateOverlay() = invalidate()

    /**
     * Values are rounded by format in the default locale; for example, yaw 12.345 gives "yaw
     * 12.3".
     */
    fun lines(): List<String> = listOf(
        "pitch %.1f".format(pitch),
        "roll %.1f".format(roll),
        "yaw %.1f".format(yaw),
        "distance %.2f".format(distance),
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Baselines step by the text size from 16 px, giving 48, 80, 112 and 144 for 32 px text.
        lines().forEachIndexed { i, line ->
            canvas.drawText(line, 16f, textPaint.textSize * (i + 1) + 16f, textPaint)
        }
    }
}
