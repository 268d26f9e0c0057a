package io.nordario.app.camerax

import android.os.SystemClock

/**
 * Frames per second over the last second: [countFrame] on each drawn frame, [current] to read.
 */
class FpsCounter(private val clock: () -> Long = { SystemClock.elapsedRealtime() }) {
    private val frames = ArrayDeque<Long>()

    fun countFrame() {
        val now = clock()
        frames.addLast(now)
        drop(now)
    }

    fun current(): Int {
        drop(clock())
        return frames.size
    }

    private fun drop(now: Long) {
        while (frames.isNotEmpty() && now - frames.first() >= 1000L) frames.removeFirst()
    }
}
