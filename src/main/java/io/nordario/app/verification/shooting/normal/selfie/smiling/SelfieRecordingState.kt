/*
 * Steps of the smiling-selfie recording flow. Each detection check has an in-progress state and a
 * _COMPLETE state, and a final COMPLETE follows.
 */
package io.nordario.app.verification.shooting.normal.selfie.smiling

enum class SelfieRecordingState {
    DETECTING_FACE,
    DETECTING_FACE_COMPLETE,
    DETECTING_FACE_TILT_LEFT,
    DETECTING_FACE_TILT_LEFT_COMPLETE,
    DETECTING_FACE_TILT_RIGHT,
    DETECTING_FACE_TILT_RIGHT_COMPLETE,
    DETECTING_FACE_TILT_FRONT,
    DETECTING_FACE_TILT_FRONT_COMPLETE,
    DETECTING_FACE_SMILING,
    DETECTING_FACE_SMILING_COMPLETE,
    COMPLETE
}
