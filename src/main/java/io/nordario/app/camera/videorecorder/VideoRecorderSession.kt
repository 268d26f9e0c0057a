package io.nordario.app.camera.videorecorder

import android.media.MediaRecorder
import java.io.File

/**
 * One running recording. [stopRecording] finishes the file and returns it; [cancel] stops and
 * deletes it. Either ends the session, and [onFinished] puts the camera back to preview.
 */
class VideoRecorderSession(
    private val recorder: MediaRecorder,
    private val outputFile: File,
    private val onFinished: () -> Unit,
) {
    private var stopped = false

    fun isStopped(): Boolean = stopped

    suspend fun stopRecording(): File? {
        if (stopped) return null
        return if (finish()) outputFile else null
    }

    fun cancel() {
        if (stopped) return
        finish()
        outputFile.delete()
    }

    private fun finish(): Boolean {
        stopped = true
        // stop() throws when no frame was written; the file is then unusable.
        val ok = runCatching { recorder.stop() }.isSuccess
        recorder.release()
        onFinished()
        return ok
    }
}
