/*
 * Checks that the counter reads time from the given lambda and counts only the frames of the last
 * second.
 */
package io.nordario.app.camerax

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FpsCounterTest {
    @Test
    fun countsOnlyTheFramesOfTheLastSecond() {
        var now = 0L
        val fps = FpsCounter { now }
        // Frames fall at 0, 400 and 800 ms and are read at 1200; the frame at 0 is more than 1000
        // ms old, which leaves 2.
        repeat(3) { fps.countFrame(); now += 400 }
        assertEquals(2, fps.current())
    }
}
