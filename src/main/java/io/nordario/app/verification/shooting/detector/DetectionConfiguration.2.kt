package io.nordario.app.verification.shooting.detector

import io.nordario.app.verification.shooting.Detection
import io.nordario.app.verification.shooting.camera.view.DebugGraphicOverlayView
import io.nordario.app.verification.shooting.camera.view.Palette
import kotlinx.coroutines.withContext
import kotlinx.coroutines.x0_2

data class DetectionConfiguration(
    val rectDetection: Detection?,
    val faceDetection: Detection?,
    val textDetection: Detection?,
    val barcodeDetection: Detection?
) {
    /**
     * Both flags are true when every non-null detection has enough success. With all four null,
     * the lists are empty and `all` returns true.
     */
    suspend fun processAllDetections(): Pair<Boolean, Boolean> {
        // This check runs on the dispatcher from x0_2.b(). The second check runs on the caller's
        // context.
        val isTemporaryFullyDetected = withContext(x0_2.b()) {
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
        private fun Detection?.draw(debugSet: DebugGraphicOverlayView, palette: Palette) {
            this?.debugDraw(
                view = debugSet, fondDraw = palette, strokeDraw = palette.copy(
                    boxStrokeWidth = palette.boxStrokeWidth * 1.5f
                )
            )
        }
    }
}
