/*
 * Holds a sliding window of recent samples and reads average, minimum and maximum from it; an
 * empty window reads 0.0 for each.
 */
package com.jallelor.sdk.impl.helpers

/**
 * Average, minimum and maximum over the last [windowSize] samples.
 */
internal class FrameTimeTracker(private val windowSize: Int) {
    private val samples = ArrayDeque<Double>()

    fun addSample(value: Double) {
        samples.addLast(value)
        // Dropping the oldest keeps the window at windowSize samples.
        if (samples.size > windowSize) samples.removeFirst()
    }

    val average: Double get() = if (samples.isEmpty()) 0.0 else samples.average()
    val min: Double get() = samples.minOrNull() ?: 0.0
    val max: Double get() = samples.maxOrNull() ?: 0.0
    val count: Int get() = samples.size
}
