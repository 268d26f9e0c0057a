/*
 * Groups the per-detector results with an overall flag; any detector result may be null, and the
 * QR result defaults to null.
 */
package io.nordario.app.verification.shooting.normal.frontback

data class DebugAllDetectionResult(
    val isDetected: Boolean,
    val rectDetectionResult: DetectionResult?,
    val faceDetectionResult: DetectionResult?,
    val textDetectionResult: DetectionResult?,
    val qrDetectionResult: DetectionResult? = null,
)
