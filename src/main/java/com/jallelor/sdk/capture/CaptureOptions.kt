package com.jallelor.sdk.capture

/** Options of a capture. */
class CaptureOptions {
    /** Network options: how long to wait for a server answer. */
    data class Network(val timeoutSeconds: Long)
}
