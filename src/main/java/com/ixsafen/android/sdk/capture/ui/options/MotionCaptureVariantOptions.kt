package com.ixsafen.android.sdk.capture.ui.options

/** Options of the motion face capture. */
class MotionCaptureVariantOptions
