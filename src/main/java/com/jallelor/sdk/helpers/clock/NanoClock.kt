package com.jallelor.sdk.helpers.clock

/** Monotonic time in nanoseconds. */
object NanoClock {
    fun now(): Long = System.nanoTime()
}
