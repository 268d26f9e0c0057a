package com.ixsafen.android.sdk.capture.ui

/** What a capture step records. */
enum class CaptureType {
    DOCUMENT,
    FACE,
    VIDEO,
    MOTION,
}
