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

/** How the server treats a frame: its name in the stream. */
typealias FrameType = FrameMode

/** Marks in the capture's trace log. */
enum class TraceEvent {
    /** A video frame goes out. */
    AND6,
    /** The client start goes out. */
    AND7,
    /** A packet goes out. */
    AND8,
}

/** The capture's trace log: each mark with its time, in the debug log. */
object Trace {
    fun log(event: TraceEvent) {
        android.util.Log.d("JalleLorTrace", "$event ${System.currentTimeMillis()}")
    }
}

/** What the capture tells the server about itself at the start: the device key's public half (X.509, Base64). */
data class InternalOptions(val publicKey: String?)
