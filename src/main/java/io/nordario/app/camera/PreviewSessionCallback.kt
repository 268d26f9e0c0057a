/*
 * Starts the camera preview once a capture session is configured. The session is stored on the
 * shared CameraLifecycle, and the preview request gets continuous autofocus, an optional target
 * frame-rate range and auto flash. It is then built and repeated with the lifecycle's capture
 * callback and background handler. If a video recorder exists, it receives the same session and
 * the recording surfaces, and recording is marked possible. Any exception during this goes to
 * handleCameraException, while a failed configuration is only logged.
 */
package io.nordario.app.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.util.Range
import io.nordario.app.camera.videorecorder.VideoRecorder
import io.nordario.app.library.common.timber.Timber

class PreviewSessionCallback(
    private val cameraLifecycle: CameraLifecycle,
    private val fpsRange: Range<Int>?,
    private val recordingSurfaces: List<*>?) : CameraCaptureSession.StateCallback() {

    override fun onConfigureFailed(session: CameraCaptureSession) {
        Timber.w("onConfigureFailed")
    }

    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
        // カメラが閉じられていたら何もしない。
        if (cameraLifecycle.cameraDevice == null) {
            return
        }

        try {
            // Taken after the device check and released in the finally block, so a throw during
            // setup does not leave the lock held.
            cameraLifecycle.cameraOpenCloseLock.acquire()
            cameraLifecycle.captureSession = cameraCaptureSession
            cameraLifecycle.previewRequestBuilder.set(
                CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
            )

            // With a null range, the builder's existing target FPS setting is left untouched.
            fpsRange?.let {
                cameraLifecycle.previewRequestBuilder.set(
                    CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                    it
                )
            }

            with(cameraLifecycle) { previewRequestBuilder.setAutoFlash() }

            // CameraCaptureSessionを開始します。
            cameraLifecycle.previewRequest = cameraLifecycle.previewRequestBuilder.build()
            cameraLifecycle.captureSession?.setRepeatingRequest(
                cameraLifecycle.previewRequest,
                cameraLifecycle.captureCallback, cameraLifecycle.backgroundHandler
            )

            // VideoRecorderにCameraCaptureSessionを渡します。
            cameraLifecycle.videoRecorder?.let { videoRecorder ->
                videoRecorder.setup(cameraCaptureSession, recordingSurfaces)
                cameraLifecycle.mutableIsRecordable.postValue(true)
            }
        } catch (e: Exception) {
            cameraLifecycle.handleCameraException(e)
        } finally {
            cameraLifecycle.cameraOpenCloseLock.release()
        }
    }
}
