package io.nordario.app.verification.shooting.detector

import io.nordario.app.verification.shooting.Detection

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class DetectionConfiguration(
        private val rectDetection: Detection?,
        private val faceDetection: Detection?,
        private val textDetection: Detection?,
        private val barcodeDetection: Detection?
) {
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
}
