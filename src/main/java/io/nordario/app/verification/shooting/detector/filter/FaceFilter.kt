/*
 * Filters detected faces by tilt angle and, through matches, reports whether any face survived; it
 * draws nothing on the debug overlay.
 */
package io.nordario.app.verification.shooting.detector.filter

import android.util.Range
import io.nordario.app.camera.view.DebugGraphicOverlay
import io.nordario.app.verification.shooting.detector.base.DetectionProcessor
import io.nordario.app.verification.shooting.detector.face.DetectedFace
import io.nordario.app.verification.shooting.detector.base.BoundsProvider
import kotlin.math.roundToInt

/**
 * Keeps faces whose tilt, rounded to the nearest degree, lies in tiltRange, ends included. A null
 * tiltRange keeps every item.
 */
data class FaceFilter(
    val tiltRange: Range<Int>?
) : DetectionProcessor<BoundsProvider> {

    override fun processDetections(items: List<BoundsProvider>): List<BoundsProvider> {
        if (tiltRange == null) return items
        return ArrayList<BoundsProvider>().apply {
            for (item in items) {
                // Every item must be a DetectedFace; any other BoundsProvider makes this cast
                // throw ClassCastException.
                val face = (item as DetectedFace)
                // roundToInt rounds halves upward, so with Range(-5, 5) a tilt of 5.4 gives 5 and
                // is kept, 5.5 gives 6 and is dropped, and -5.5 gives -5 and is kept; a NaN tilt
                // throws.
                val faceTilt = face.tilt.roundToInt()
                if (tiltRange.contains(faceTilt)) add(item)
            }
        }
    }

    override fun matches(items: List<BoundsProvider>): Boolean = processDetections(items).isNotEmpty()

    override fun debugDraw(g: DebugGraphicOverlay) = Unit
}
