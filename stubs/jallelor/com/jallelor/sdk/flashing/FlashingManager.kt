// Stand-in for the capture SDK's flashing engine (it drives the screen's colour flashes), which is not in the tree.
package com.jallelor.sdk.flashing

import com.jallelor.sdk.R

/** A colour the screen flashes, as a colour resource. */
class FlashColorSource(val color: Int)

/**
 * Stand-in for the SDK's flashing engine. Once started by [updateLighting] it flashes the claim's
 * colours in the claim's order on its own thread: each colour ramps up in [maxBrightness] steps
 * ([Callback.requestFlash] with the step) and then ends ([Callback.onFlashEnd]); after the last
 * one it reports [Callback.onIdle] at once. A step lasts as long as one camera frame (at least
 * 40 ms), so each colour is seen by the camera; [updateFlashRange] follows the frame rates as they
 * change.
 */
class FlashingManager(
    private val flashSequence: List<Int>,
    private val flashColors: List<String>,
    private val callback: Callback,
) {
    interface Callback {
        fun onIdle()
        fun requestFlash(flashDuration: Int, flashSource: FlashColorSource?, sequence: Int)
        fun onFlashEnd()
    }

    val maxBrightness = 5

    @Volatile
    private var stepMillis = MIN_STEP_MILLIS

    private var thread: Thread? = null

    /** How many frames the flash sequence yields: one after each flash. */
    fun nextSequence(): Int = flashSequence.size

    /** Starts the flashing with the camera's and the renderer's frame rates. */
    @Synchronized
    fun updateLighting(cameraFps: Float, rendererFps: Float) {
        updateFlashRange(cameraFps, rendererFps)
        if (thread != null) return
        thread = Thread({ runSequence() }, "FlashingManager").apply { isDaemon = true; start() }
    }

    fun updateFlashRange(cameraFps: Float, rendererFps: Float) {
        val slowest = minOf(cameraFps, rendererFps).takeIf { it > 0f } ?: return
        stepMillis = maxOf(MIN_STEP_MILLIS, (1000f / slowest).toInt())
    }

    @Synchronized
    fun stopFlashing() {
        thread?.interrupt()
    }

    private fun runSequence() {
        try {
            for ((n, index) in flashSequence.withIndex()) {
                // a frame's pause between two flashes; the last one's end is the sequence's end
                if (n > 0) Thread.sleep(stepMillis.toLong())
                val source = flashColors.getOrNull(index)?.let { FlashColorSource(colorOf(it)) }
                for (step in 0 until maxBrightness) {
                    val duration = stepMillis
                    callback.requestFlash(duration, source, step)
                    Thread.sleep(duration.toLong())
                }
                callback.onFlashEnd()
            }
            callback.onIdle()
        } catch (e: InterruptedException) {
            // stopped
        }
    }

    private fun colorOf(name: String): Int = when (name) {
        "red" -> R.color.jallelor__flash_red
        "green" -> R.color.jallelor__flash_green
        "blue" -> R.color.jallelor__flash_blue
        else -> R.color.jallelor__flash_white
    }

    private companion object {
        const val MIN_STEP_MILLIS = 40
    }
}
