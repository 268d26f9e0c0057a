package io.nordario.app.library.common.timber

import timber.log.Timber as LogTimber

object Timber {

    /**
     * Every method below except tag returns at once while this is false, so no message, throwable
     * or tree reaches timber.log.Timber.
     */
    private val isLoggingEnabled = false

    fun d(message: String) {
        if (isLoggingEnabled.not()) return
        LogTimber.d(message)
    }

    fun e(message: String) {
        if (isLoggingEnabled.not()) return
        LogTimber.e(message)
    }

    fun i(message: String) {
        if (isLoggingEnabled.not()) return
        LogTimber.i(message)
    }

    /**
     * Without the flag check DebugTree() would still be built as the default argument, even though
     * it is never planted.
     */
    fun plant(tree: LogTimber.Tree = LogTimber.DebugTree()) {
        if (isLoggingEnabled.not()) return
        LogTimber.plant(tree)
    }

    /**
     * Unlike the other methods, this one does not check isLoggingEnabled.
     */
    fun tag(tag: String): LogTimber.Tree = LogTimber.tag(tag)

    fun v(message: String) {
        if (isLoggingEnabled.not()) return
        LogTimber.v(message)
    }

    fun w(message: String) {
        if (isLoggingEnabled.not()) return
        LogTimber.w(message)
    }

    fun d(e: Throwable, message: String) {
        if (isLoggingEnabled.not()) return
        LogTimber.d(e, message)
    }

    fun e(e: Throwable, message: String) {
        if (isLoggingEnabled.not()) return
        LogTimber.e(e, message)
    }

    fun v(e: Throwable, message: String) {
        if (isLoggingEnabled.not()) return
        LogTimber.v(e, message)
    }

    fun w(e: Throwable, message: String) {
        if (isLoggingEnabled.not()) return
        LogTimber.w(e, message)
    }

    fun d(e: Throwable) {
        if (isLoggingEnabled.not()) return
        LogTimber.d(e)
    }

    fun e(e: Throwable) {
        if (isLoggingEnabled.not()) return
        LogTimber.e(e)
    }

    fun v(e: Throwable) {
        if (isLoggingEnabled.not()) return
        LogTimber.v(e)
    }

    fun w(e: Throwable) {
        if (isLoggingEnabled.not()) return
        LogTimber.w(e)
    }
}
