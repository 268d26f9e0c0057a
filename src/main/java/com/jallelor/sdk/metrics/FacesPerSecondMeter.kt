package com.jallelor.sdk.metrics

import com.jallelor.sdk.impl.helpers.FpsMetricData
import com.jallelor.sdk.impl.helpers.FrameTimeTracker

/**
 * Frames per second, measured window by window: a window opens at its first frame, its rate is
 * the frames in it over the time since it opened, and the last 100 rates give the figures.
 */
class FacesPerSecondMeter(private val clock: () -> Long = System::nanoTime) {
    private var windowStart = 0L
    private var framesInWindow = 0
    private val rates = FrameTimeTracker(100)

    fun startFrame() {
        if (framesInWindow == 0) windowStart = clock()
        framesInWindow++
    }

    fun updateFps() {
        val elapsed = clock() - windowStart
        if (framesInWindow > 0 && elapsed > 0) rates.addSample(framesInWindow * 1e9 / elapsed)
    }

    fun resetWindow() {
        framesInWindow = 0
    }

    val fpsMetricData: FpsMetricData
        get() = FpsMetricData(rates.average, rates.min, rates.max, rates.count)
}
