package io.nordario.app.camera.videorecorder

import android.util.Range
import android.util.Size
import java.io.File

/**
 * What a [VideoRecorder] records: frame size, frame-rate range (null keeps the encoder default)
 * and the MP4 file written to.
 */
class VideoRecorderConfiguration(
    val videoSize: Size,
    val videoFps: Range<Int>?,
    val outputFile: File,
)
