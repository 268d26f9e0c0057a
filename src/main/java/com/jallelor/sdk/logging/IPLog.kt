/*
 * Forwards warnings and errors to android.util.Log, writing an empty message in place of null.
 */
package com.jallelor.sdk.logging

import android.util.Log

/**
 * The capture's log, written to logcat.
 */
object IPLog {
    fun w(tag: String, message: String?) {
        Log.w(tag, message.orEmpty())
    }

    fun e(tag: String, message: String?, throwable: Throwable? = null) {
        Log.e(tag, message.orEmpty(), throwable)
    }
}
