package io.nordario.app.verification.shooting.detector

import io.nordario.app.verification.shooting.Detection
import io.nordario.app.verification.shooting.camera.view.DebugGraphicOverlayView
import io.nordario.app.verification.shooting.camera.view.Palette
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

data class DetectionConfiguration(
    val rectDetection: Detection? = null,
    val faceDetection: Detection? = null,
    val textDetection: Detection? = null,
    val barcodeDetection: Detection? = null
) {
    /**
     * Runs this frame's detections, then reports (every detection matched in this frame, every
     * detection has had enough success over its window).
     */
    suspend fun isFullyDetected(): Pair<Boolean, Boolean> =
        isTemporaryFullyDetected() to processAllDetections().second

    // Runs all configured detections in parallel; true when every one of them succeeded
    private suspend fun isTemporaryFullyDetected(): Boolean = coroutineScope {
        // Unconfigured (null) detections are skipped. With none configured the list is empty and
        // the result is true.
        val detections = listOfNotNull(
            faceDetection?.let { async { it.detect() } },
            textDetection?.let { async { it.detect() } },
            rectDetection?.let { async { it.detect() } },
            barcodeDetection?.let { async { it.detect() } }
        )

        // Waits for every detection and never stops at the first false. If one throws,
        // coroutineScope cancels the rest and rethrows.
        val detects = detections.map { it.await() }
        return@coroutineScope detects.all { it }
    }

    /**
     * Both flags are true when every non-null detection has enough success. With all four null,
     * the lists are empty and `all` returns true.
     */
    suspend fun processAllDetections(): Pair<Boolean, Boolean> {
        // This check runs on the IO dispatcher. The second check runs on the caller's context.
        val isTemporaryFullyDetected = withContext(Dispatchers.IO) {
            listOfNotNull(
                rectDetection,
                faceDetection,
                textDetection,
                barcodeDetection
            ).all { it.hasEnoughSuccess() }
        }

        val isTargetDetected = listOfNotNull(
            faceDetection?.hasEnoughSuccess(),
            textDetection?.hasEnoughSuccess(),
            rectDetection?.hasEnoughSuccess(),
            barcodeDetection?.hasEnoughSuccess()
        ).all { it }

        return isTemporaryFullyDetected to isTargetDetected
    }

    companion object {
        /**
         * Draws [detection]'s filter regions: [palette] while it has not matched, a 1.5× thicker
         * stroke once it has.
         */
        fun draw(detection: Detection?, debugSet: DebugGraphicOverlayView, palette: Palette) {
            detection?.debugDraw(
                g = debugSet, normalPalette = palette, detectedPalette = palette.copy(
                    boxStrokeWidth = palette.boxStrokeWidth * 1.5f
                )
            )
        }
    }
}
