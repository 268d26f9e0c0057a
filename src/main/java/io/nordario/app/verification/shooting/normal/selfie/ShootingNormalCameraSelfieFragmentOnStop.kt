/*
 * Stops the camera recording when the fragment stops, and does nothing if no recording is in
 * progress.
 */
package io.nordario.app.verification.shooting.normal.selfie

import io.nordario.app.camera.videorecorder.RecordingException
import io.nordario.app.library.common.timber.Timber

internal suspend fun ShootingNormalCameraSelfieFragment.stopRecordingOnStop() {
    val lifecycle = cameraLifecycle
    if (!lifecycle.isRecording()) {
        return
    }
    // A RecordingException is only logged, so the caller never sees it, while any other exception
    // propagates.
    try {
        lifecycle.stopRecording().also { file ->
            Timber.d("録画成功 file=${file?.absolutePath}")
        }
    } catch (e: RecordingException) {
        Timber.d("録画失敗")
    }
}
