package io.nordario.app.camera.videorecorder

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.media.MediaCodec
import android.view.Surface
import androidx.core.content.ContextCompat
import io.nordario.app.library.common.extension.createVideoFile

/**
 * Records the camera stream through a persistent input surface, which is added to the capture
 * session when it is created: the first recording into [VideoRecorderConfiguration.outputFile],
 * each later one into a new video file, so that a screen recording twice keeps both.
 */
class VideoRecorder(
    private val context: Context,
    private val configuration: VideoRecorderConfiguration,
    private val mediaRecorderFactory: MediaRecorderFactory = MediaRecorderFactory(),
) {
    val recorderSurface: Surface = MediaCodec.createPersistentInputSurface().also {
        // A persistent surface only gets its buffers once a recorder has been prepared with it.
        mediaRecorderFactory.create(configuration, it, dummy = true)
    }

    private var session: CameraCaptureSession? = null
    private var previewSurfaces: List<Surface> = emptyList()
    private var recordings = 0

    fun setup(session: CameraCaptureSession, surfaces: List<*>?) {
        this.session = session
        previewSurfaces = surfaces.orEmpty().filterIsInstance<Surface>()
    }

    fun hasEnoughPermissions(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    fun startRecordingSession(sensorOrientation: Int): VideoRecorderSession {
        val captureSession = session ?: throw RecordingException("capture session is not set up")
        val recording = if (recordings++ == 0) configuration
        else VideoRecorderConfiguration(configuration.videoSize, configuration.videoFps, context.createVideoFile())
        val recorder = mediaRecorderFactory.create(recording, recorderSurface)
        try {
            recorder.apply {
                setOrientationHint(sensorOrientation)
                prepare()
                start()
            }
            repeat(captureSession, previewSurfaces + recorderSurface, CameraDevice.TEMPLATE_RECORD)
        } catch (e: Exception) {
            runCatching { recorder.release() }
            throw e
        }
        return VideoRecorderSession(recorder, recording.outputFile) {
            runCatching { repeat(captureSession, previewSurfaces, CameraDevice.TEMPLATE_PREVIEW) }
        }
    }

    private fun repeat(session: CameraCaptureSession, targets: List<Surface>, template: Int) {
        val builder = session.device.createCaptureRequest(template)
        targets.forEach { builder.addTarget(it) }
        session.setRepeatingRequest(builder.build(), null, null)
    }

    fun release() {
        session = null
        recorderSurface.release()
    }
}
