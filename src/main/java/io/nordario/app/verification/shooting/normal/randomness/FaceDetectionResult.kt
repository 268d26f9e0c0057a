/*
 * Holds whether a face was detected, with the detected face when there is one.
 */
package io.nordario.app.verification.shooting.normal.randomness

import io.nordario.app.verification.shooting.detector.face.DetectedFace as Face

internal data class FaceDetectionResult(
    val isDetected: Boolean,
    val face: Face?
)
