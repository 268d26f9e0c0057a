/*
 * Checks how Detection turns each frame's detector result into a sliding success count. A local
 * detector is switched between reporting one box and reporting nothing, frames are pushed through
 * Detection.detect(), and hasEnoughSuccess or DetectionConfiguration.isFullyDetected is read
 * between batches. The detector and detection are fields that frames() and every step of a test
 * share, so the order of batches within a test decides what the window holds.
 */
package io.nordario.app.verification.shooting

import android.graphics.Bitmap
import android.graphics.Rect
import io.nordario.app.camera.ImageMetadata
import io.nordario.app.verification.shooting.detector.DetectionConfiguration
import io.nordario.app.verification.shooting.detector.base.BoundsProvider
import io.nordario.app.verification.shooting.detector.base.CustomFilter
import io.nordario.app.verification.shooting.detector.base.ImageDetector
import io.nordario.app.verification.shooting.detector.base.RotationDirection
import io.nordario.app.verification.shooting.detector.filter.BoxItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetectionTest {
    /** Reports one box per frame while [hit] is true, nothing otherwise. */
    private class FakeDetector : ImageDetector<Any> {
        /**
         * frames() and the configuration test set this, and detect() reads it on each call, so its
         * value before a batch decides every frame in that batch.
         */
        var hit = false
        /**
         * Ignores the frame, so no bitmap or pixel data is needed to drive detection.
         */
        override fun processImage(bitmap: Bitmap?, rotationDirection: RotationDirection, imageMetadata: ImageMetadata, payload: Any?) = Unit
        override suspend fun detect(): List<BoundsProvider> = if (hit) listOf(BoxItem(Rect(0, 0, 10, 10))) else emptyList()
    }

    private val detector = FakeDetector()
    /**
     * The filter is built with no predicates, and the assertions pass only if the single box of a
     * hit frame counts as a detection through it.
     */
    private val detection = Detection(detector, RotationDirection.NONE, CustomFilter(null, null))

    /**
     * runBlocking lets the suspend detect() run from plain test code. Each call adds one frame to
     * the window.
     */
    private fun frames(hit: Boolean, count: Int) = runBlocking {
        detector.hit = hit
        repeat(count) { detection.detect() }
    }

    @Test
    fun enoughSuccessNeedsThreeHitsInTheTwelveFrameWindow() {
        frames(true, 2)
        // Two hits out of two frames are still below the required three.
        assertFalse(detection.hasEnoughSuccess())
        frames(true, 1)
        assertTrue(detection.hasEnoughSuccess())
        assertEquals(true, detection.getLastResult()?.isDetected)
    }

    @Test
    fun missesSlideHitsOutOfTheWindow() {
        // Three hits followed by nine misses fill exactly twelve frames, so all three hits still
        // count. The next miss is the thirteenth frame and pushes the first hit out, which leaves
        // two.
        frames(true, 3)
        frames(false, 9)
        assertTrue(detection.hasEnoughSuccess())
        frames(false, 1)
        assertFalse(detection.hasEnoughSuccess())
    }

    @Test
    fun configurationReportsThisFrameAndTheWindow() = runBlocking {
        val config = DetectionConfiguration(detection, null, null, null)
        detector.hit = true
        // Each call runs one frame and returns (this frame detected, window has enough). The first
        // frame gives one hit, so the result is true to false. The second call is not asserted and
        // makes two hits.
        assertEquals(true to false, config.isFullyDetected())
        config.isFullyDetected()
        assertEquals(true to true, config.isFullyDetected())
        detector.hit = false
        // A miss still leaves the three earlier hits in the window, so the current frame is false
        // while the window stays true.
        assertEquals(false to true, config.isFullyDetected())
    }
}
