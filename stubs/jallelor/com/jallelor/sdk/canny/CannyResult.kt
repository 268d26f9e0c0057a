// Stand-in for the capture SDK's canny (frame-condition) state engine types, which are not in the tree.
package com.jallelor.sdk.canny

import com.jallelor.sdk.sampling.Stage

/** What the lighting analysis made of a frame, with the name the server gets for it. */
enum class CannyState(val eventName: String) {
    NO_FACE("no_face"),
    TOO_DARK("too_dark"),
    TOO_BRIGHT("too_bright"),
    TURN_FACE("turn_face"),
    READY("ready");

    companion object {
        /** The liveness core's path of a frame without a face. */
        const val NO_FACE_PATH = "no_face"
    }
}

/** A frame's condition and the lighting values it was judged by. */
data class CannyResult(val cannyState: CannyState, val lightingValues: Stage) {
    /** A frame in which the flashing may start. */
    fun isValid(): Boolean = cannyState == CannyState.READY

    /** A good frame still has its head pose checked. */
    fun isPoseRequired(): Boolean = cannyState == CannyState.READY
}
