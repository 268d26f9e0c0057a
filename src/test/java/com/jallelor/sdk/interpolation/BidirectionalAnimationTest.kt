/*
 * Checks that BidirectionalAnimation runs to its target and back, and that FloatArrayInterpolator
 * blends linearly by progress.
 */
package com.jallelor.sdk.interpolation

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BidirectionalAnimationTest {

    @Test
    fun runsForwardAndBackBetweenTheEnds() {
        val from = floatArrayOf(2f, 0f)
        val to = floatArrayOf(10f, -4f)
        // The ends are passed as (to, from). Before forward(), currentValues is the very same from
        // array instance.
        val animation = BidirectionalAnimation(20, 20, to, from)
        assertSame(from, animation.currentValues)

        animation.forward()
        // The sleep is twice the 20 ms duration, so the animation has ended in real time.
        Thread.sleep(40)
        assertArrayEquals(to, animation.currentValues, 0f)
        animation.reverse()
        Thread.sleep(40)
        assertArrayEquals(from, animation.currentValues, 0f)
    }

    @Test
    fun interpolatesLinearlyByProgress() {
        val interpolator = FloatArrayInterpolator(100, floatArrayOf(2f), floatArrayOf(10f))
        // 2 + 0.25 × (10 − 2) = 4.
        assertArrayEquals(floatArrayOf(4f), interpolator.interpolate(0.25f), 0f)
    }
}
