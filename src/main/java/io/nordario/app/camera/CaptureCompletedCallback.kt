/*
 * Runs an optional callback when the camera reports that a capture request finished, ignoring the
 * session, request and result.
 */
package io.nordario.app.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult

/**
 * Tells [onCompleted] when a still capture request has completed.
 */
class CaptureCompletedCallback(private val onCompleted: (() -> Unit)?) : CameraCaptureSession.CaptureCallback() {
    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        // A null callback makes completion a no-op.
        onCompleted?.invoke()
    }
}
