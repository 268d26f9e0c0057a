/*
 * Derives three rectangles from an ID frame by passing the factors 1.15, 1.05 and 0.85 to
 * RectUtils.scaleRect. Each rectangle is computed once, on first access. Only the 1.05 and 0.85
 * results are clipped to the image size.
 */
package io.nordario.app.verification.shooting.detector.factory

import android.graphics.Rect
import android.util.Size
import io.nordario.app.verification.shooting.common.RectUtils
import kotlin.math.min

class IdFrameRectUtil(
    private val idFrameRect: Rect,
    private val imageSize: Size
) {

    val detectableAreaRect: Rect by lazy { RectUtils.scaleRect(idFrameRect, 1.1500000000000001, 1.1500000000000001) }

    val outerFrameRect: Rect by lazy { clipToImage(RectUtils.scaleRect(idFrameRect, 1.05, 1.05)) }

    val innerFrameRect: Rect by lazy { clipToImage(RectUtils.scaleRect(idFrameRect, 0.85, 0.85)) }

    /**
     * Caps each coordinate at the image width or height while keeping the size where it fits. For
     * example, with an image width of 1000, a rect with left 900 and width 200 gets right 1000.
     * Negative coordinates pass through unchanged.
     */
    private fun clipToImage(rect: Rect): Rect {
        val left = min(rect.left, imageSize.width)
        val top = min(rect.top, imageSize.height)
        return Rect(
            left, top,
            min(rect.width() + left, imageSize.width),
            min(rect.height() + top, imageSize.height)
        )
    }

}
