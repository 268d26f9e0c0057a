package io.nordario.app.verification.shooting.detector.base

import io.nordario.app.camera.view.DebugGraphicOverlay

/**
 * A filter over one frame's detections: [processDetections] keeps the items it accepts,
 * [matches] says whether the frame counts as detected, [debugDraw] shows the filter's regions.
 */
interface DetectionProcessor<T> {
    fun processDetections(items: List<T>): List<T>

    fun matches(items: List<T>): Boolean

    fun debugDraw(g: DebugGraphicOverlay)
}
