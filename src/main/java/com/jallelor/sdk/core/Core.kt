package com.jallelor.sdk.core

import android.content.Context

/** How the server treats a frame. */
enum class FrameMode {
    AUTHENTICATION,
    SUPPLEMENTARY,
}

/** The last result the capture core recorded for this context's app. */
class CoreResult(context: Context)

/** The last event the capture core recorded for this context's app. */
class CoreEvent(context: Context)
