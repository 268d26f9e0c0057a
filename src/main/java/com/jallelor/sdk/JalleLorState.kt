package com.jallelor.sdk

import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.session.FailureResult
import com.jallelor.sdk.session.SuccessResult

/**
 * What a capture reports to the app, one value at a time.
 */
sealed class JalleLorState {
    /** The capture is connected to the server. */
    object Connected : JalleLorState()

    /** The server is processing the capture; [progress] runs from 0 to 1. */
    data class Processing(val progress: Double, val message: String) : JalleLorState()

    data class Success(val result: SuccessResult) : JalleLorState()

    data class Failure(val result: FailureResult) : JalleLorState()

    data class Error(val exception: JalleLorException) : JalleLorState()

    data class Cancelled(val initiator: Initiator) : JalleLorState()
}
