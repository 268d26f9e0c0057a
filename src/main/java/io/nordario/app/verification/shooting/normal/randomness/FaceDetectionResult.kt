package io.nordario.app.verification.shooting.normal.randomness

import io.nordario.app.verification.shooting.detector.face.Face

/**
 * isDetected is stored apart from face; face may still be null.
 */
data class FaceDetectionResult(
    val isDetected: Boolean,
    val face: Face?
)
