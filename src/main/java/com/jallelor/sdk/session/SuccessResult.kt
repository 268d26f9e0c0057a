package com.jallelor.sdk.session

import android.graphics.Bitmap

/**
 * Result of a successful capture.
 *
 * @property frame The captured frame, or null if there is none.
 */
public data class SuccessResult(
    val frame: Bitmap?
)
