/*
 * Advances a still-capture state machine held in the lifecycle's shared integer state. Partial and
 * completed results both go through handleResult, so whichever arrives first can trigger a
 * transition. A focus lock leads to a capture or a precapture sequence, a precapture exposure
 * moves state to 3, and leaving precapture sets 4 and captures. States 0, 4 and unknown values do
 * nothing.
 */
package io.nordario.app.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult

/**
 * A [CameraCaptureSession.CaptureCallback] that handles events related to JPEG capture.
 */

class StateCaptureCallback(val lifecycle: CameraLifecycle) :
    CameraCaptureSession.CaptureCallback() {

    override fun onCaptureProgressed(
        session: CameraCaptureSession,
        request: CaptureRequest,
        partialResult: CaptureResult
    ) {
        handleResult(partialResult)
    }

    override fun onCaptureCompleted(
        session: CameraCaptureSession,
        request: CaptureRequest,
        result: TotalCaptureResult
    ) {
        handleResult(result)
    }

    fun handleResult(result: CaptureResult) {
        // The states are the camera states of CameraLifecycle.
        when (lifecycle.state) {
            0 -> Unit // preview
            1 -> { // waiting for the focus to be locked
                // Any AF state other than the two locked ones leaves state at 1, so the next
                // result is checked again.
                val afState = result.get(CaptureResult.CONTROL_AF_STATE)
                if (afState == null) {
                    // With no AF state reported, capture starts at once and state is left
                    // unchanged here.
                    lifecycle.captureStillPicture()
                } else if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState ||
                    CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState
                ) {
                    val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                    if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                        // Setting state 4 first makes every later result fall through the when.
                        lifecycle.state = 4 // picture taken
                        lifecycle.captureStillPicture()
                    } else {
                        // Exposure has not converged, so the lifecycle runs precapture; state is
                        // not changed here.
                        lifecycle.runPrecaptureSequence()
                    }
                }
            }
            2 -> { // waiting for the precapture exposure state
                val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                // A null AE state advances too, so this step cannot wait forever when none is
                // reported.
                if (aeState == null ||
                    aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE ||
                    aeState == CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED
                ) {
                    lifecycle.state = 3 // waiting for a non-precapture exposure state
                }
            }
            3 -> { // waiting for a non-precapture exposure state
                val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                    lifecycle.state = 4 // picture taken
                    lifecycle.captureStillPicture()
                }
            }
        }
    }
}
