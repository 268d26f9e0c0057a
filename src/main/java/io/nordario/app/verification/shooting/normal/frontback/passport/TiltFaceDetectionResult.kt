package io.nordario.app.verification.shooting.normal.frontback.passport

import io.nordario.app.verification.shooting.detector.face.DetectedFace

/**
 * 顔の傾き検出の結果。
 *
 * @property isDetected 検出されたかどうか
 * @property face 検出された顔
 */
internal data class TiltFaceDetectionResult(
    val isDetected: Boolean,
    val face: DetectedFace?,
)
