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
