/*
 * Tests a sampler that reads sensor events from a shared flow, groups them into time windows and
 * hands out each closed window as a sample for a frame timestamp. Each test builds the sampler
 * over a fake source that only records stop, an event flow the test emits into, and a period flow
 * that start writes. Dispatchers.Unconfined runs work started on it in the caller's thread until
 * its first suspension. A test therefore calls start, emits events, then asks for samples; JUnit
 * makes a new instance, and so a new sampler, for each test method.
 */
package com.jallelor.sdk.scanstate

import com.jallelor.sdk.sensors.SensorSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SensorSamplerImplTest {

    /**
     * With no replay, an event emitted while nothing collects is dropped, so start must run before
     * the first emit; the 16 extra slots let emit return without suspending while the collector
     * catches up.
     */
    private val events = MutableSharedFlow<SensorEvent>(extraBufferCapacity = 16)
    /**
     * Starts at 0 so the test can see the period that start writes.
     */
    private val period = MutableStateFlow(0L)
    private var sensorsStopped = false
    private val sampler = SensorSamplerImpl(
        object : SensorSource { override fun stop() { sensorsStopped = true } }, events, period, Dispatchers.Unconfined
    )

    /**
     * The type is reused as the name suffix and as the single reading. The 2 ms sleep spaces the
     * timestamps of consecutive events, which a 1 µs interval in the tests below then treats as
     * separate windows.
     */
    private fun event(type: Int) = SensorEvent(type, "s$type", floatArrayOf(type.toFloat())).also { Thread.sleep(2) }

    @Test
    fun samplesAFrameWithItsWindowAndForgetsThem() = runBlocking {
        sampler.start(intervalUs = 1, windowSize = 2)
        // With a 1 µs interval and a window of 2, start writes 500 into the period flow.
        assertEquals(500L, period.value)
        // Each event comes more than the interval after the last, so it closes the window before it.
        repeat(5) { events.emit(event(it % 2)) }

        // Types 0, 1, 0, 1, 0 are emitted; the test expects three samples with ids 2 to 4, the
        // first holding only the type-1 reading.
        val samples = sampler.getUniqueSamples(Long.MAX_VALUE)
        assertEquals(listOf(2, 3, 4), samples.map { it.id })
        assertEquals(setOf(1), samples.first().sensorData.keys)
        // Returned samples are removed, so a second query with the same timestamp gives an empty
        // list.
        assertTrue(sampler.getUniqueSamples(Long.MAX_VALUE).isEmpty())
    }

    @Test
    fun eventsWithinTheIntervalShareOneWindow() = runBlocking {
        // One second in microseconds: events a few milliseconds apart close no window.
        sampler.start(intervalUs = 1_000_000, windowSize = 2)
        // Three events a few milliseconds apart never pass the one-second interval, so no window
        // closes and nothing is sampled.
        repeat(3) { events.emit(event(it)) }
        assertTrue(sampler.getUniqueSamples(Long.MAX_VALUE).isEmpty())
    }

    @Test
    fun noSampleBeforeTheFrameGivesNothing() = runBlocking {
        sampler.start(intervalUs = 1, windowSize = 2)
        events.emit(event(1))
        events.emit(event(2))
        // Timestamp 0 lies before every window, so no sample qualifies.
        assertTrue(sampler.getUniqueSamples(0).isEmpty())
        sampler.stop()
        // stop on the sampler reaches stop on the sensor source.
        assertTrue(sensorsStopped)
    }

    @Test
    fun eventsAreEqualOnlyWithTheSameReadingAndMoment() {
        val a = SensorEvent(1, "acc", floatArrayOf(1f, 2f))
        val b = SensorEvent(1, "acc", floatArrayOf(1f, 2f))
        assertEquals(a, a)
        // Two events built from the same type, name and values are equal only if their timestamps
        // also match.
        assertTrue(a != b || a.timestamp == b.timestamp)
        // toString prints type, name and the values as a list, and leaves out the timestamp.
        assertEquals("SensorEvent(type=1, name=acc, values=[1.0, 2.0])", a.toString())
    }
}
