/*
 * Image view type for a face frame shown on detection; the grid gives it the frame margin.
 */
package io.nordario.app.verification.shooting.normal.randomness.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class FaceFrameOnDetectImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs)
