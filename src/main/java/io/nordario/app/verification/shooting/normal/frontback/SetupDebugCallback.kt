/*
 * Clears the fragment's graphic overlay on each debug detection result and redraws the detector
 * regions of the view model's current detection configuration, using copies of the overlay's
 * palette in red for rectangles, green for faces, blue for text and yellow for barcodes.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.graphics.Color
import io.nordario.app.verification.shooting.detector.DetectionConfiguration

private class SetupDebugCallback(
    private val fragment: ShootingNormalCameraFrontBackFragment
) : (DebugAllDetectionResult) -> Unit {
    override fun invoke(result: DebugAllDetectionResult) {
        fragment.binding.graphicOverlay.clearGraphics()

        val viewModel = fragment.viewModel
        val graphicOverlay = fragment.binding.graphicOverlay
        // While the configuration is null, the overlay stays cleared and nothing is redrawn.
        viewModel.detectionConfiguration?.run {
            graphicOverlay.let {
                val paint = graphicOverlay.palette
                DetectionConfiguration.draw(rectDetection, graphicOverlay, paint.copy(color = Color.RED))
                DetectionConfiguration.draw(faceDetection, graphicOverlay, paint.copy(color = Color.GREEN))
                DetectionConfiguration.draw(textDetection, graphicOverlay, paint.copy(color = Color.BLUE))
                DetectionConfiguration.draw(barcodeDetection, graphicOverlay, paint.copy(color = Color.YELLOW))
            }
        }
    }
}
