/*
 * Checks CaptureStateHolder's overlay replay and its reset(). overlayEvents keeps the newest three
 * of four events. reset() clears the frame source, while message keeps its value and the timeout
 * and session types show their defaults.
 */
package com.jallelor.sdk.scanstate

import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.frame.FrameSource
import com.jallelor.sdk.model.OverlayEvent
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CaptureStateHolderTest {

    @Test
    fun overlayKeepsTheLastThreeAndResetClearsOnlyTheFrameSource() {
        val hub = CaptureStateHolder(MutableStateFlow(JalleLorState.Connected))
        // Emits Hide, Close, Hide, Close; the first Hide falls out of the replay cache.
        repeat(4) { hub.overlayEvents.tryEmit(if (it % 2 == 0) OverlayEvent.Hide else OverlayEvent.Close) }
        assertEquals(listOf(OverlayEvent.Close, OverlayEvent.Hide, OverlayEvent.Close), hub.overlayEvents.replayCache)

        hub.frameSource.value = object : FrameSource {}
        hub.message.value = "kept"
        hub.reset()
        assertNull(hub.frameSource.value)
        assertEquals("kept", hub.message.value)
        // The timeout reads 10 000 ms after reset().
        assertEquals(10_000L, hub.timeoutMillis.value)
        assertTrue(hub.captureSession.value.types.isEmpty())
    }
}
