/*
 * Sends crash-reporting calls to every tree registered with plant, in planting order, so
 * breadcrumbs, exceptions, camera setup details, captured image files and the user id reach each
 * backend at once. Each method only loops over the list and passes its arguments on unchanged.
 * With no tree planted, calls do nothing.
 */
package io.nordario.app.library.common.analyzer

import android.content.res.Configuration
import android.util.Size
import java.io.File

object CrashReporter : CrashReporterTree {
    fun plant(tree: CrashReporterTree) {
        forest.add(tree)
    }

    override fun log(msg: String) = forest.forEach { it.log(msg) }

    /**
     * It can be declared below the methods that use it because the object's properties are set up
     * before any method runs. A tree planted twice gets each call twice.
     */
    private val forest: MutableList<CrashReporterTree> = mutableListOf()

    override fun recordException(t: Throwable) = forest.forEach { it.recordException(t) }

    override fun setConstructCameraInfo(
        cameraType: String,
        rotation: Int,
        configuration: Configuration,
        recorderType: String
    ) =
        forest.forEach { it.setConstructCameraInfo(cameraType, rotation, configuration, recorderType) }

    override fun setSetupCameraInfo(
        cameraId: String,
        requestAvailableCapabilities: IntArray,
        largest: Size,
        sensorOrientation: Int,
        originalPreviewSize: Size,
        imageReaderSize: Size,
        textureViewAspect: Int,
        prevViewAspect: Int
    ) =
        forest.forEach {
            it.setSetupCameraInfo(
                cameraId,
                requestAvailableCapabilities,
                largest,
                sensorOrientation,
                originalPreviewSize,
                imageReaderSize,
                textureViewAspect,
                prevViewAspect
            )
        }

    override fun setCapturedImages(fileNames: Array<File>) = forest.forEach { it.setCapturedImages(fileNames) }

    override fun setUserId(userId: String) = forest.forEach { it.setUserId(userId) }
}
