/*
 * Canvas callback for a DetectionResult. It dims the canvas the same way as
 * DetectionResultBackground, then builds a white stroke paint for 4-pixel lines and 20-pixel text.
 */
package io.nordario.app.verification.shooting.camera.view.debug

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import io.nordario.app.verification.shooting.normal.frontback.DetectionResult

internal class DetectionResultDrawer(private val outer: DebugVisualizationHelper,
                            private val result: DetectionResult) : (Canvas) -> Unit {

    override fun invoke(canvas: Canvas) {
        canvas.drawColor(Color.argb(125, 0, 0, 0))

        // A new Paint is built on each invocation, not kept as a field.
        val p = Paint()
        p.color = Color.WHITE
        p.strokeWidth = 4f
        p.style = Paint.Style.STROKE
        p.textSize = 20f

        // Fails with a NullPointerException once the paint is set up.
        result.javaClass
        throw NullPointerException()
    }
}
