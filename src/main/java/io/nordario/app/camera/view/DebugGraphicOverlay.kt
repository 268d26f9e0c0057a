/*
 * Lets a debug overlay receive a rectangle to draw.
 */
package io.nordario.app.camera.view

import android.graphics.Rect
import androidx.annotation.Keep

@Keep
interface DebugGraphicOverlay {
    fun drawRectangle(rect: Rect)
}
