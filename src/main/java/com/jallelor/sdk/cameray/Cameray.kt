package com.jallelor.sdk.cameray

/** The camera API a capture runs on. */
enum class CameraSdk {
    CAMERA1,
    CAMERA2,
}

/** Screen or sensor orientation of the capture. */
enum class Orientation(val angleDegrees: Int) {
    PORTRAIT(0),
    LANDSCAPE(90),
    REVERSE_PORTRAIT(180),
    REVERSE_LANDSCAPE(270);

    fun isPortrait(): Boolean = this == PORTRAIT || this == REVERSE_PORTRAIT
}

/** The camera the stream's frames come from: its lens facing and how far its frames are turned, in degrees. */
data class CameraSource(val lensFacing: Int, val rotation: Int)
