/*
 * Runs one image detector paired with a filter and keeps a sliding tally of recent hits and misses
 * to judge whether detection has been steady. Each detect call takes a buffer from the detector
 * and asks the filter whether it matches. It stores the outcome for debugDraw and getLastResult,
 * then updates the tally. hasEnoughSuccess reads only that tally.
 */
package io.nordario.app.verification.shooting

import io.nordario.app.verification.shooting.camera.view.DebugGraphicOverlayView
import io.nordario.app.verification.shooting.camera.view.Palette
import io.nordario.app.verification.shooting.detector.Point2
import io.nordario.app.verification.shooting.detector.base.DetectionProcessor
import io.nordario.app.verification.shooting.detector.base.BoundsProvider
import io.nordario.app.verification.shooting.detector.base.ImageDetector
import io.nordario.app.verification.shooting.detector.base.RotationDirection
import io.nordario.app.verification.shooting.normal.frontback.DetectionResult
import kotlin.math.max

data class Detection(
    val detector: ImageDetector<*>,
    val rotationDirection: RotationDirection,
    val filter: DetectionProcessor<*>,
    val detectorOption: Any? = null
) {
    companion object {
        const val WINDOW_SIZE = 12
    }

    private val window = Point2()
    private var lastResult: DetectionResult? = null

    suspend fun detect(): Boolean {
        val buffer = detector.detect()
        @Suppress("UNCHECKED_CAST")
        val result = (filter as DetectionProcessor<BoundsProvider>).matches(buffer)
        lastResult = DetectionResult(result)
        // x counts detected frames, y undetected ones; once full, the window slides
        val total = window.x + window.y
        when {
            total < WINDOW_SIZE -> if (result) {
                window.x++
            } else {
                window.y++
            }
            // A hit shifts one count from misses to hits, so the total stays at 12; with 12 hits
            // already it is left as is.
            result -> if (window.x < WINDOW_SIZE) {
                window.x++
                window.y--
            }
            else -> if (window.x > 0) {
                window.x--
                window.y++
            }
        }
        return result
    }

    fun debugDraw(g: DebugGraphicOverlayView, normalPalette: Palette, detectedPalette: Palette) {
        val palette = if (lastResult?.isDetected == true) {
            detectedPalette
        } else {
            normalPalette
        }
        val old = g.palette
        g.palette = palette
        filter.debugDraw(g)
        g.palette = old
    }

    fun hasEnoughSuccess(): Boolean {
        val total = window.x + window.y
        // Below 3 samples (12 × 0.25) the ratio is forced to 0; otherwise hits are divided by at
        // least 12, e.g. 3 hits in 5 frames gives 3/12 = 0.25, just enough.
        val ratio = if (total < WINDOW_SIZE * 0.25) {
            0.0
        } else {
            window.x.toDouble() / max(total, WINDOW_SIZE)
        }
        return ratio >= 0.25
    }

    fun getLastResult(): DetectionResult? = lastResult
}
