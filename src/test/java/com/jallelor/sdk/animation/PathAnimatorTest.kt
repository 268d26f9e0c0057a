/*
 * Checks that PathAnimator applies scale and offset to the loop's start point, and that a scale
 * set after the path is measured no longer moves it.
 */
package com.jallelor.sdk.animation

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PathAnimatorTest {

    @Test
    fun loopStartsAtTheTopCentreAndIsScaledAndMoved() {
        val animator = PathAnimator()
        animator.setScale(2f)
        animator.setOffset(10f, 20f)
        assertFalse(animator.isOffsetZero())
        // At progress 0 the point is the loop's top centre, after scale 2 and offset (10, 20) have
        // been applied.
        assertArrayEquals(floatArrayOf(310f, 20f), animator.getPositionAt(0f), 0.5f)
        // Later changes no longer move the path once it has been measured.
        animator.setScale(1f)
        // At progress 1 the loop is back at its start, so getting the same point shows that the
        // later scale of 1 had no effect.
        assertArrayEquals(floatArrayOf(310f, 20f), animator.getPositionAt(1f), 0.5f)
    }
}
