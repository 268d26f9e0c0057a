package com.jallelor.sdk.scanstate

/** Which camera the capture asks for. */
data class CameraOptions(val facing: Facing = Facing.FRONT) {
    enum class Facing {
        FRONT,
        BACK,
    }
}
