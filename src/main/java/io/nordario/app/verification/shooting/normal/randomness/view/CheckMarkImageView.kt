/*
 * Plain image view type for check marks, which FaceFrameGridLayout recognises to give a larger
 * margin.
 */
package io.nordario.app.verification.shooting.normal.randomness.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CheckMarkImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs)
