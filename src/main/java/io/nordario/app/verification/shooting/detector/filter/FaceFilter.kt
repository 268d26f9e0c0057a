package io.nordario.app.verification.shooting.detector.filter

import android.util.Range
import io.nordario.app.camera.view.DebugGraphicOverlay
import io.nordario.app.verification.shooting.detector.base.DetectionProcessor
import io.nordario.app.verification.shooting.detector.face.DetectedFace
import mathutil.AnimationTiming

/**
 * Keeps faces whose tilt, after AnimationTiming.round, lies in tiltRange, ends included. A null
 * tiltRange keeps every item.
 */
data class FaceFilter(
    val tiltRange: Range<Int>?
) : DetectionProcessor {

    override fun processDetections(items: List<Any>): List<Any> {
        if (tiltRange == null) return items
        return ArrayList<Any>().apply {
            for (item in items) {
                // Items must be DetectedFace; any other type throws ClassCastException.
                val face = (item as DetectedFace)
                val faceTilt = AnimationTiming.round(face.tilt)
                if (tiltRange.contains(faceTilt)) add(item)
            }
        }
    }

    override fun hasDetections(items: List<Any>): Boolean = processDetections(items).isNotEmpty()

    override fun drawDebug(g: DebugGraphicOverlay) = Unit
}
