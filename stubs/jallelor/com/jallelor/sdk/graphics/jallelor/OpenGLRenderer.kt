// Stand-in for the capture SDK's OpenGL camera-preview renderer, which is not in the tree (see the class comment).
package com.jallelor.sdk.graphics.jallelor

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.util.Size
import android.view.View

/**
 * Stand-in for the SDK's OpenGL camera-preview renderer (its GL engine is not in the tree): a plain
 * view that hands the camera a preview texture, keeps what the capture screen tells it (preview
 * size, crop, blur) and shows the flash-colour scan's flashes as its background colour, at their
 * brightness; it draws no preview.
 */
class OpenGLRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var flashColor = 0; private set
    var flashBrightness = 0f; private set
    var frameRotation = 0; private set
    var innerBlurProgress = 0f; private set
    var previewSize: Size? = null; private set
    var cropRect: Rect? = null; private set

    /** The texture the camera draws its preview into. */
    val surfaceTexture: SurfaceTexture by lazy { SurfaceTexture(0) }

    /** Shows [color] at [brightness] (0 to 1) for the flash's [durationMillis]. */
    fun configure(color: Int, brightness: Float, durationMillis: Long) {
        flashColor = color
        flashBrightness = brightness
        setBackgroundColor(Color.argb((brightness.coerceIn(0f, 1f) * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color)))
    }

    fun setInnerBlurProgress(progress: Float) {
        innerBlurProgress = progress
    }

    fun setPreviewSize(size: Size) {
        previewSize = size
    }

    fun updateFrame(crop: Rect, size: Size, rotation: Int) {
        cropRect = crop
        previewSize = size
        frameRotation = rotation
    }

    fun reset() {
        innerBlurProgress = 0f
        cropRect = null
    }
}
