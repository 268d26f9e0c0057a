/*
 * Groups incoming sensor events into time windows and turns each closed window into a numbered
 * SensorSample, kept in a bounded list. start sets the interval and window size, clears the stored
 * samples and latest events, then feeds every collected event to newEvent. getUniqueSamples
 * returns the samples that end before a timestamp and removes them. A mutex guards the window
 * state and sample list, which the collector and callers share.
 */
package com.jallelor.sdk.scanstate

import com.jallelor.sdk.impl.helpers.simpleClassName
import com.jallelor.sdk.sensors.SensorSampler
import com.jallelor.sdk.sensors.SensorSource
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.max

internal class SensorSamplerImpl(
    private val sensors: SensorSource,
    private val sensorEvents: SharedFlow<SensorEvent>,
    private val sensorsSamplingPeriodUs: MutableStateFlow<Long>,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BaseCoroutineScope(defaultDispatcher), SensorSampler {

    private var intervalUs: Long = 0 // Syncing interval

    private var windowSize: Int = 5 // How many earlier samples are returned along with a match

    private var maxSamples: Int? = null // Max number of samples can be kept

    private var windowStart: Long = 0 // Start of the current window

    /**
     * Time of the most recent event, which becomes the end time of the next sample.
     */
    private var lastTimestamp: Long = 0

    /**
     * Number of samples closed so far, so samples are numbered from 1.
     */
    private var sampleCount: Int = 0

    private var eventsByIndex: MutableMap<Int, SensorEvent> = mutableMapOf()

    /**
     * How many events of each type arrived in the current window.
     */
    private var eventCounts: MutableMap<Int, Int> = mutableMapOf()

    private val mutex = Mutex()

    private val samples: MutableList<SensorSample> = mutableListOf()

    override fun start(intervalUs: Long, windowSize: Int) {
        simpleClassName()
        this.intervalUs = intervalUs
        // Publishes a sampling period derived from the interval through the shared state flow.
        sensorsSamplingPeriodUs.value = intervalUs * 500
        this.windowSize = windowSize
        // With windowSize 5, at most 50 samples are kept and the oldest is dropped on the 51st.
        maxSamples = windowSize * 10
        launch {
            mutex.withLock {
                samples.clear()
                eventsByIndex.clear()
            }
            // Events are handled one at a time in this scope until it is stopped.
            sensorEvents.collect { newEvent(it) }
        }
    }

    private suspend fun newEvent(event: SensorEvent) {
        // Events are ignored until start has set a non-zero interval.
        if (intervalUs == 0L) return
        mutex.withLock {
            // A window closes on the first event more than intervalUs after its start (event times
            // are in nanoseconds), and that event then opens the next window.
            if (windowStart != 0L && event.timestamp - windowStart > intervalUs * 1_000) {
                val sample = SensorSample(
                    sampleCount + 1,
                    windowStart,
                    lastTimestamp,
                    eventsByIndex.toMap(),
                    eventCounts.toMap()
                )
                simpleClassName()
                // Log message is built but not emitted
                "SensorSampling: Sample = $sample"
                eventCounts = mutableMapOf()
                sampleCount += 1
                samples.add(sample)
                if (samples.size > (maxSamples ?: 0)) samples.removeAt(0)
                eventsByIndex = mutableMapOf()
                windowStart = 0
            }
            // A zero start means no window is open, so this event opens one.
            if (windowStart == 0L) windowStart = event.timestamp

            lastTimestamp = event.timestamp
            // Only the latest event of each type is kept, while its count keeps growing.
            eventsByIndex[event.type] = event
            eventCounts[event.type] = (eventCounts[event.type] ?: 0) + 1
        }
    }

    override suspend fun getUniqueSamples(timestamp: Long): List<SensorSample> {
        mutex.withLock {
            val idx = samples.indexOfLast { it.lastTimeStampMs < timestamp }
            if (idx == -1) return emptyList()
            // With 10 samples, idx 7 and windowSize 5, istart is 2, so samples 2 through 7 are
            // returned.
            val istart = max(0, idx - windowSize)
            // Remove samples before timestamp, as next readings will always be newer
            val result = samples.subList(istart, idx + 1).toList()
            repeat(idx + 1) {
                samples.removeAt(0)
            }
            return result
        }
    }

    override fun doStop() {
        simpleClassName()
        // Stops the sensor source before the base scope's own stop.
        sensors.stop()
        super.doStop()
    }
}
