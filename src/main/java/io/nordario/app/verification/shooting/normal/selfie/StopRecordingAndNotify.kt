/*
 * Stops an active recording and passes the saved file to completion, and returns at once if
 * nothing is recording. A RecordingException is logged and swallowed, so completion is not called
 * when recording fails.
 */
package io.nordario.app.verification.shooting.normal.selfie

import io.nordario.app.camera.videorecorder.RecordingException
import io.nordario.app.library.common.timber.Timber

import java.io.File

internal suspend fun ShootingNormalCameraSelfieFragment.stopRecordingAndNotify(completion: ((File) -> Unit)?) {
    if (!cameraLifecycle.isRecording()) {
        return
    }
    try {
        // A recorder that hands back no file counts as a failed recording.
        val video = cameraLifecycle.stopRecording() ?: throw RecordingException()
        Timber.d("録画成功 file=${video.absolutePath}")
        completion?.invoke(video)
    } catch (e: RecordingException) {
        Timber.w(e, "録画失敗")
    }
}
