package com.jallelor.sdk.impl.helpers

import android.util.Log

/** Notes in the debug log that the caller reached this point. */
internal fun Any.log(message: String = "") {
    Log.d(simpleClassName(), message)
}
