package io.nordario.app.library.common.timber

import pl.a_2

object Timber {

    /**
     * Every method below except tag returns at once while this is false, so no message, throwable
     * or tree reaches a_2.a.
     */
    private val isLoggingEnabled = false

    fun d(message: String) {
        if (isLoggingEnabled.not()) return
        a_2.a.a(message)
    }

    fun e(message: String) {
        if (isLoggingEnabled.not()) return
        a_2.a.d(message)
    }

    fun i(message: String) {
        if (isLoggingEnabled.not()) return
        a_2.a.k(message)
    }

    /**
     * Without the flag check a_2.a_3() would still be built as the default argument, even though
     * it is never planted.
     */
    fun plant(tree: a_2.c_2 = a_2.a_3()) {
        if (isLoggingEnabled.not()) return
        a_2.a.v(tree)
    }

    /**
     * Unlike the other methods, this one does not check isLoggingEnabled.
     */
    fun tag(tag: String): a_2.c_2 = a_2.a.w(tag)

    fun v(message: String) {
        if (isLoggingEnabled.not()) return
        a_2.a.p(message)
    }

    fun w(message: String) {
        if (isLoggingEnabled.not()) return
        a_2.a.s(message)
    }

    fun d(e: Throwable, message: String) {
        if (isLoggingEnabled.not()) return
        a_2.a.c(e, message)
    }

    fun e(e: Throwable, message: String) {
        if (isLoggingEnabled.not()) return
        a_2.a.f(e, message)
    }

    fun v(e: Throwable, message: String) {
        if (isLoggingEnabled.not()) return
        a_2.a.r(e, message)
    }

    fun w(e: Throwable, message: String) {
        if (isLoggingEnabled.not()) return
        a_2.a.u(e, message)
    }

    fun d(e: Throwable) {
        if (isLoggingEnabled.not()) return
        a_2.a.b(e)
    }

    fun e(e: Throwable) {
        if (isLoggingEnabled.not()) return
        a_2.a.e(e)
    }

    fun v(e: Throwable) {
        if (isLoggingEnabled.not()) return
        a_2.a.q(e)
    }

    fun w(e: Throwable) {
        if (isLoggingEnabled.not()) return
        a_2.a.t(e)
    }
}
