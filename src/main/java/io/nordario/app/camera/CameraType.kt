package io.nordario.app.camera

/**
 * Selects whether frames are only captured or also analyzed.
 */
enum class CameraType {
    /** Capture data only, analyzing is disabled. */
    OnlyCapture,

    /** Capture data and run detection. */
    Detection,
}
