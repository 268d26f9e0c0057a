/*
 * Contract for a crash-reporting backend: every method has an empty default body, so an
 * implementation overrides only what it records. CrashReporter forwards each call to every planted
 * implementation.
 */
package io.nordario.app.library.common.analyzer

import android.content.res.Configuration
import android.util.Size
import java.io.File

interface CrashReporterTree {
    fun log(msg: String) {}

    fun recordException(t: Throwable) {}

    fun setConstructCameraInfo(
        cameraType: String,
        rotation: Int,
        configuration: Configuration,
        recorderType: String
    ) {}

    fun setSetupCameraInfo(
        cameraId: String,
        requestAvailableCapabilities: IntArray,
        largest: Size,
        sensorOrientation: Int,
        originalPreviewSize: Size,
        imageReaderSize: Size,
        textureViewAspect: Int,
        prevViewAspect: Int
    ) {}

    fun setCapturedImages(fileNames: Array<File>) {}

    fun setUserId(userId: String) {}
}
