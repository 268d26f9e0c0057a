package com.jallelor.sdk.core.exception

import android.content.Context

/**
 * Base of every error the capture reports; [reason] says what went wrong.
 */
open class JalleLorException(val reason: String, cause: Throwable? = null) : Exception(reason, cause)

/** An unexpected failure inside the capture. */
class UnexpectedErrorException(context: Context, message: String, cause: Throwable? = null) :
    JalleLorException(message, cause) {
    constructor(context: Context, cause: Throwable) : this(context, "Unexpected error: ${cause.message ?: cause.javaClass.simpleName}", cause)
}

/** The capture's options do not fit the scan the server asked for. */
class InvalidOptionsException(context: Context, message: String) : JalleLorException(message)

/** The connection to the server failed or timed out. */
class NetworkException(context: Context, message: String, cause: Throwable? = null) :
    JalleLorException(message, cause)

/** The server refused or failed the capture. */
class ServerException(context: Context, message: String) : JalleLorException(message)

/** A capture was started while another one is still active. */
class CaptureAlreadyActiveException(context: Context) :
    JalleLorException("A capture is already active")

/** Capture refused while the app runs in multi-window mode. */
class MultiWindowUnsupportedException(context: Context) :
    JalleLorException("Capture is not supported in multi-window mode")

/** The camera failed or gave no usable frame. */
class CameraException(context: Context, message: String, cause: Throwable? = null) : JalleLorException(message, cause) {
    constructor(context: Context, cause: Throwable) : this(context, "Camera error: ${cause.message ?: cause.javaClass.simpleName}", cause)
}
