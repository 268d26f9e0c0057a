package com.jallelor.sdk.frame

import android.content.Context
import android.graphics.Bitmap

/** The camera that delivers the frames, as the capture knows it. */
interface FrameSource {
    /** The lens's focal length in millimetres; NaN when the camera does not report it. */
    val focalLength: Float get() = Float.NaN

    /** How far the sensor's picture is turned from the device's natural orientation, in degrees. */
    val sensorOrientation: Int get() = 0

    /** The lens's facing, as android.hardware.camera2.CameraCharacteristics.LENS_FACING gives it. */
    val cameraLensFacing: Int get() = 0
}

/** A frame handed to the lighting analysis and the face scanners. */
interface LightingEvent : Frame {
    /** The frame as the sensor took it. */
    fun getBitmap(context: Context): Bitmap
}
