/*
 * Face frame image type built on FrameImageView, which FaceFrameGridLayout gives the smaller frame
 * margin.
 */
package io.nordario.app.verification.shooting.normal.randomness.view

import android.content.Context
import android.util.AttributeSet
import io.nordario.app.verification.shooting.camera.view.FrameImageView

class FaceFrameImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameImageView(context, attrs)
