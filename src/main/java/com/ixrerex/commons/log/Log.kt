package com.ixrerex.commons.log

/** Log lines of the document-scan SDK (android.util.Log under the tag "Ixrerex" unless given). */
object Log {
    private const val TAG = "Ixrerex"

    fun d(message: String) = d(TAG, message)

    fun d(tag: String?, message: String) {
        android.util.Log.d(tag ?: TAG, message)
    }

    fun v(message: String) {
        android.util.Log.v(TAG, message)
    }

    fun printStackTrace(throwable: Throwable) {
        android.util.Log.e(TAG, throwable.message, throwable)
    }
}
