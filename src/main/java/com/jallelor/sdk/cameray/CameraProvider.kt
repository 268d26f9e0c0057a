package com.jallelor.sdk.cameray

import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.frame.ExifData
import com.jallelor.sdk.frame.FrameSource
import com.jallelor.sdk.frame.LightingEvent

/** The cameras a capture may run on, in the order they are tried. */
enum class CameraType {
    FRONT,
    BACK,
    EXTERNAL,
}

/** One opened camera, driven through callbacks to its [Listener]. */
interface CameraProvider {

    interface Listener {
        fun onCameraStarted()
        fun onWarning(warning: Warning, e: Exception?)
        /** A preview frame; null when the camera gave one that cannot be read. */
        fun onFrame(frame: LightingEvent?)
        fun onCameraReady(info: FrameSource, previewSize: Size)
        fun onNewExifData(newEXIFData: ExifData)
        fun onError(exception: Exception)
        fun onExposureLockChanged(b: Boolean)
    }

    /** Something the camera worked around. */
    enum class Warning {
        /** The preferred camera type was missing; a later one in the list is used. */
        CAMERA_FALLBACK,
    }

    val cameraSdk: CameraSdk
    val cameraInfo: FrameSource

    fun setPreviewTexture(texture: SurfaceTexture)
    fun setExposure(locked: Boolean)
    fun reset()
    fun takePhoto()

    /** Stops the camera; [onStopped] runs once it no longer uses the preview texture. */
    fun stop(onStopped: () -> Unit)
}
