/*
 * Canvas callback that only dims the whole canvas with semi-transparent black.
 */
package io.nordario.app.verification.shooting.camera.view.debug

import android.graphics.Canvas
import android.graphics.Color

internal object DetectionResultBackground : (Canvas) -> Unit {

    override fun invoke(canvas: Canvas) {
        canvas.drawColor(Color.argb(125, 0, 0, 0))
    }
}
