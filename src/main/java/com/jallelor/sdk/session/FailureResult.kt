package com.jallelor.sdk.session

import android.graphics.Bitmap
import com.jallelor.sdk.FailureReason

/**
 * Result of a failed capture.
 *
 * @property reason FailureReason encapsulating the cause of the failure.
 * @property frame Frame from the capture at which point the failure occurred,
 *  or null if there is none.
 */
public data class FailureResult(
    val reason: FailureReason,
    val frame: Bitmap?
)
