// Stand-in for the capture SDK's OpenGL camera-preview renderer, which is not in the tree (see the class comment).
package com.jallelor.sdk.graphics.jallelor

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Size
import android.view.View

/**
 * Stand-in for the SDK's OpenGL camera-preview renderer (its GL engine is not in the tree): a plain
 * view that keeps what the capture screen tells it (frame layout, preview size, crop, blur) and
 * draws nothing.
 */
class OpenGLRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var frameWidth = 0; private set
    var frameHeight = 0; private set
    var frameRotation = 0; private set
    var innerBlurProgress = 0f; private set
    var previewSize: Size? = null; private set
    var cropRect: Rect? = null; private set

    fun configure(width: Int, height: Int, rotation: Int) {
        frameWidth = width
        frameHeight = height
        frameRotation = rotation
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
