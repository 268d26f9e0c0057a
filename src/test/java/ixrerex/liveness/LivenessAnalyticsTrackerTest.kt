package ixrerex.liveness

import com.ixrerex.core.extraction.ExtractionUpdateInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LivenessAnalyticsTrackerTest {

    private fun update(id: Int?) = object : ExtractionUpdateInterface<Unit> {
        override val state = id
    }

    @Test
    fun secondsPerStateThenAFreshMeasurement() {
        val tracker = LivenessAnalyticsTracker()
        tracker.onExtractionUpdate(update(AnalyticsState.NO_FACE.stateId))
        Thread.sleep(50)
        // Updates without a state or without an analytics state change nothing.
        tracker.onExtractionUpdate(update(null))
        tracker.onExtractionUpdate(update(-1))
        Thread.sleep(80)
        tracker.markNoFace()
        Thread.sleep(20)

        val info = tracker.buildMetaInfo(FaceMeasure.Distance.TOO_FAR)
        // All three intervals (0.15 s or more) count for NO_FACE, in seconds.
        val seconds = (info["extractionStates"] as Map<*, *>)["NO_FACE"] as Double
        assertTrue("$seconds", seconds >= 0.15 && seconds < 10.0)
        assertEquals("TOO_FAR", info["distance"])

        // The build reset the tracker: no state, so no interval recorded.
        assertFalse(tracker.buildMetaInfo(FaceMeasure.Distance.GOOD).containsKey("extractionStates"))
    }
}
