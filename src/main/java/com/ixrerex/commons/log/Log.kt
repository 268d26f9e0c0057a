package com.ixrerex.commons.log

/** Log lines of the document-scan SDK (android.util.Log under the tag "Ixrerex" unless given). */
object Log {
    private const val TAG = "Ixrerex"

    fun d(message: String) = d(TAG, message)

    fun d(tag: String?, message: String) {
        android.util.Log.d(tag ?: TAG, message)
    }

    fun i(tag: String?, message: String) {
        android.util.Log.i(tag ?: TAG, message)
    }

    fun v(message: String) {
        android.util.Log.v(TAG, message)
    }

    /** Levels a caller can ask about before doing costly logging work. */
    enum class LogLevel(val priority: Int) {
        VERBOSE(android.util.Log.VERBOSE),
    }

    /** Whether lines of this level are logged under the SDK's tag (android.util.Log.isLoggable). */
    fun isLogEnabledForLevel(level: LogLevel) = android.util.Log.isLoggable(TAG, level.priority)

    fun printStackTrace(throwable: Throwable) {
        android.util.Log.e(TAG, throwable.message, throwable)
    }
}
