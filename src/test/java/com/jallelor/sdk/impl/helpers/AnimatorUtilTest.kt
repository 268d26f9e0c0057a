/*
 * Checks the circle-point animator and its updater: every point stays on the radius-5 circle, the
 * right half is traced first, and a shared sign picks which half x falls on.
 */
package com.jallelor.sdk.impl.helpers

import android.graphics.PointF
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnimatorUtilTest {

    @Test
    fun circleAnimatorTracesRightThenLeftHalf() {
        val points = mutableListOf<PointF>()
        val animator = AnimatorUtil.createCirclePointAnimator(5f, 100, { points += it }, {})
        // A repeatCount of 2 gives three runs of 100 ms each.
        assertEquals(2, animator.repeatCount)
        animator.start()
        // 150 ms is past the first 100 ms run and into the second one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        // Each point lies on the circle: x² + y² = 5² = 25.
        for (p in points) assertEquals(25f, p.x * p.x + p.y * p.y, 0.01f)
        assertTrue(points.first().x >= 0f)
        assertTrue(points.any { it.x < 0f })
    }

    @Test
    fun pointOnTheCircleFollowsTheSharedSign() {
        val scale = kotlin.jvm.internal.Ref.FloatRef().apply { element = -1f }
        var point: PointF? = null
        // With the shared sign at -1 and an input y of 3, x is -√(25 − 9) = -4, on the left half.
        CirclePointUpdater(5f, { point = it }, scale)(3f)
        assertEquals(-4f, point!!.x, 0f)
        assertEquals(3f, point!!.y, 0f)
    }
}
