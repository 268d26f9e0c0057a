/*
 * Builds a MediaRecorder that encodes H.264 MPEG-4 video from an input surface into the configured
 * file. It uses a fixed 10 Mbit/s bitrate, the configured size and, when given, the lower bound of
 * the FPS range. With dummy set, the recorder is prepared, ignoring any failure, and released at
 * once.
 */
package io.nordario.app.camera.videorecorder

import android.media.MediaRecorder
import android.view.Surface

class MediaRecorderFactory() {

    companion object {
        const val VIDEO_BITRATE = 10_000_000
        const val AUDIO_SAMPLING_RATE = 16000
    }

    @Suppress("SwallowedException")
    fun create(
        configuration: VideoRecorderConfiguration,
        inputSurface: Surface,
        dummy: Boolean = false
    ) = MediaRecorder().apply {
        setVideoSource(MediaRecorder.VideoSource.SURFACE)
        setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        setOutputFile(configuration.outputFile.absolutePath)
        setVideoEncodingBitRate(VIDEO_BITRATE)
        configuration.videoFps?.let { setVideoFrameRate(it.lower.toInt()) }
        setVideoSize(configuration.videoSize.width, configuration.videoSize.height)
        setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        setInputSurface(inputSurface)
        if (dummy) {
            kotlin.runCatching {
                prepare()
            }
            release()
        }
    }
}
