package io.nordario.app.camera.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import io.nordario.app.library.common.extension.rect

class AutoFitTextureView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0)
    : TextureView(context, attrs, defStyle) {

    private var ratioWidth = 0
    private var ratioHeight = 0

    fun calculateIdFrameRect(frameView: View, previewSizeWidth: Int): Rect {
        return convertCoordinateFromAndroidLayout(frameView.rect(), previewSizeWidth)
    }

    /**
     * Maps a rect from this view's layout pixels to preview-buffer pixels, using previewSizeWidth
     * / view width for both axes. Example: preview 1920 on a 1080-wide view gives about 1.78, so
     * left 100 becomes 177. Call only after layout, since a view width of 0 makes the float factor
     * infinite.
     */
    fun convertCoordinateFromAndroidLayout(rect: Rect, previewSizeWidth: Int): Rect {
        val previewScale = previewSizeWidth.toFloat() / width.toFloat()

        val right = rect.right
        val left = rect.left
        val bottom = rect.bottom
        val top = rect.top
        val offsetLeft = (left * previewScale).toInt()
        val offsetTop = (top * previewScale).toInt()
        // Width and height are scaled from the original extent, not from scaled edges, and are
        // then added to the truncated offsets.
        val width = ((right - left) * previewScale).toInt()
        val height = ((bottom - top) * previewScale).toInt()

        return Rect(offsetLeft, offsetTop, offsetLeft + width, offsetTop + height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)

        // A zero in either part means no ratio is set, so the spec sizes are used as given.
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height)
        } else {
            // Height follows width. Example: width 1080 with ratio 3:4 gives 1440.
            setMeasuredDimension(width, width * ratioHeight / ratioWidth)
        }
    }

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    fun setAspectRatio(width: Int, height: Int) {
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        // Zero is accepted and turns the ratio off in onMeasure.
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun toString(): String {
        return "(ratioWidth, ratioHeight) = ($ratioWidth, $ratioHeight)"
    }
}
