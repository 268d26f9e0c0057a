/*
 * Checks quarter-turn rotation of rectangles and sizes, and that the two turns are each other's
 * reverse.
 */
package io.nordario.app.verification.shooting.detector.base

import android.graphics.Rect
import android.util.Size
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RotationDirectionTest {
    @Test
    fun quarterTurnsMapRectsIntoTheRotatedImageAndReverseEachOther() {
        // Clockwise in a 100×100 image: left = 100 − bottom 40 = 60, top = old left 10, right =
        // 100 − top 20 = 80, bottom = old right 30.
        assertEquals(Rect(60, 10, 80, 30), RotationDirection.CLOCKWISE.applyTo(Rect(10, 20, 30, 40), Size(100, 100)))
        // Counterclockwise: left = old top 20, top = 100 − right 30 = 70, right = old bottom 40,
        // bottom = 100 − left 10 = 90.
        assertEquals(Rect(20, 70, 40, 90), RotationDirection.COUNTERCLOCKWISE.applyTo(Rect(10, 20, 30, 40), Size(100, 100)))
        // A quarter turn swaps width and height.
        assertEquals(Size(20, 10), RotationDirection.CLOCKWISE.applyTo(Size(10, 20)))
        assertEquals(RotationDirection.COUNTERCLOCKWISE, RotationDirection.CLOCKWISE.reverse())
    }
}
