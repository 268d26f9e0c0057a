package com.ixsafen.android.sdk.capture.internal.config

/** Feature flags the SDK gets from its server. */
data class IxsafenRemoteConfig(
    val motionExperiment: MotionExperiment = MotionExperiment(),
    val motionCapture: MotionCapture = MotionCapture(),
) {
    data class MotionExperiment(val isEnabled: Boolean = false)

    data class MotionCapture(val supported: Boolean = false)
}
