/*
 * Narrows a list of bounding-box detections to those that pass every configured geometric check.
 * The checks run as successive filters: minimum area, aspect ratio, fuzzy-frame corners, required
 * inner frame, then enclosing outer frame. A null criterion lets every item through its step, so a
 * default instance keeps all items. matches runs the same pipeline and succeeds when any item
 * survives.
 */
package io.nordario.app.verification.shooting.detector.filter

import android.graphics.Point
import android.graphics.Rect
import android.util.Range
import io.nordario.app.camera.view.DebugGraphicOverlay
import io.nordario.app.verification.shooting.detector.base.BoundsProvider
import io.nordario.app.verification.shooting.detector.base.DetectionProcessor

data class RectSizeFilter(
    val aspectRatioRange: Range<Double>? = null,
    val minFrame: Rect? = null,
    val maxFrame: Rect? = null,
    val fuzzyMinFrame: Rect? = null,
    val minArea: Int? = null
) : DetectionProcessor<BoundsProvider> {

    override fun processDetections(items: List<BoundsProvider>): List<BoundsProvider> {
        return items
            .filter {
                // Area is width times height in pixels; for example, a 40x30 box gives 1200 and is
                // kept when minArea is 1200 or less.
                minArea?.let { area ->
                    (it.bounds.height() * it.bounds.width()) >= area
                } ?: true
            }
            .filter {
                // The ratio is width over height as a Double, checked against a half-open range
                // with the lower bound inclusive and the upper bound exclusive; a 200x100 box
                // gives 2.0 and is rejected when upper is 2.0.
                aspectRatioRange?.let { range ->
                    range.lower.compareTo(it.bounds.width().toDouble() / it.bounds.height()) <= 0 &&
                            (it.bounds.width().toDouble() / it.bounds.height()) < range.upper
                } ?: true
            }
            // keeps only items that have none of their corners inside fuzzyMinFrame
            .filter {
                fuzzyMinFrame?.let { frame ->
                    listOf(
                        Point(it.bounds.left, it.bounds.top),
                        Point(it.bounds.right, it.bounds.top),
                        Point(it.bounds.right, it.bounds.bottom),
                        Point(it.bounds.left, it.bounds.bottom)
                    ).none { point -> frame.contains(point.x, point.y) }
                } ?: true
            }
            .filter {
                // Here the item must enclose minFrame, whereas in the next step maxFrame must
                // enclose the item.
                minFrame?.let { frame ->
                    it.bounds.contains(frame)
                } ?: true
            }
            .filter {
                maxFrame?.let { frame ->
                    frame.contains(it.bounds)
                } ?: true
            }
    }

    override fun matches(items: List<BoundsProvider>): Boolean = processDetections(items).isNotEmpty()

    override fun debugDraw(g: DebugGraphicOverlay) {
        minFrame?.let { g.drawRectangle(it) }
        maxFrame?.let { g.drawRectangle(it) }
        fuzzyMinFrame?.let { g.drawRectangle(it) }
    }
}
