/*
 * Checks EncoderImpl from frame input to encoded output, using flows owned by the test. Frames go
 * in as StateEvent.FrameReady on actions, encoded frames come out as QualityEvent values on
 * frames, and lifecycle events such as SessionStarted, Done and Error appear on events. The
 * encoder runs on its own single-thread dispatcher while the test blocks, so each step waits on a
 * flow value under withTimeout. Each test first calls startedEncoder.
 */
package com.jallelor.sdk.scanstate

import android.util.Size
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.codec.EncoderOptions
import com.jallelor.sdk.codec.FrameData
import com.jallelor.sdk.encoder.EncodedFrame
import com.jallelor.sdk.events.FeedbackEvent
import com.jallelor.sdk.events.QualityEvent
import com.jallelor.sdk.frame.Frame
import com.jallelor.sdk.frame.FrameSource
import com.jallelor.sdk.impl.helpers.FpsMetricData
import com.jallelor.sdk.model.StateEvent
import com.jallelor.sdk.session.SessionConfig
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EncoderImplTest {

    /**
     * Replay 10 keeps SessionStarted and Done for the later first() calls, and keeps Error so
     * replayCache can be searched for it.
     */
    private val events = MutableSharedFlow<FeedbackEvent>(replay = 10)
    private val frames = MutableSharedFlow<QualityEvent>(replay = 10)
    /**
     * Buffer room for 10 lets emits return without waiting for the encoder thread.
     */
    private val actions = MutableSharedFlow<StateEvent>(extraBufferCapacity = 10)
    private val camera = MutableStateFlow<FrameSource?>(null)
    private val previewSize = MutableStateFlow<Size?>(null)
    private val config = MutableStateFlow<SessionConfig?>(null)
    /**
     * Empty until the encoder writes its codec name, "H264" in these tests.
     */
    private val type = MutableStateFlow("")
    /**
     * Its count is checked against the number of frames encoded.
     */
    private val averageTime = MutableStateFlow(FpsMetricData(0.0, 0.0, 0.0, 0))

    /**
     * A fake frame whose index and all eight bytes equal pixel, laid out 4×2, so each output can
     * be traced to its input.
     */
    private fun frame(pixel: Byte) = object : Frame {
        override fun index() = pixel.toInt()
        override fun toFrameData(options: EncoderOptions) = FrameData(ByteArray(8) { pixel }, 4, 2)
    }

    private suspend fun startedEncoder() {
        // No reference is kept; the encoder is reached only through the flows.
        EncoderImpl(
            RuntimeEnvironment.getApplication(), camera, previewSize, config, type, actions, events, frames,
            averageTime, Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        )
        // Nothing starts until camera, size and session config are all known.
        camera.value = object : FrameSource {}
        previewSize.value = Size(4, 2)
        config.value = SessionConfig(ClaimResponse.Session("info"))
        // withTimeout turns a missing SessionStarted into a failure after 5 s.
        withTimeout(5_000) { events.first { it == FeedbackEvent.SessionStarted } }
    }

    @Test
    fun encodesFramesInOrderAndFinishesWhenTheCountIsReached() = runBlocking {
        startedEncoder()
        assertEquals("H264", type.value)

        actions.emit(StateEvent.FrameReady(frame(1), false, 5))
        actions.emit(StateEvent.FrameReady(frame(2), true, 6))
        // The second non-supplementary frame carries index 2: two encoded, so the session ends.
        actions.emit(StateEvent.FrameReady(frame(3), false, 2))
        withTimeout(5_000) { events.first { it == FeedbackEvent.Done } }
        // The frames flow replays, so take(3) gets all three outputs even though they were emitted
        // before this call.
        val encoded = withTimeout(5_000) { frames.take(3).toList() }.map { it.frame as EncodedFrame }

        assertEquals(listOf(1, 2, 3), encoded.map { it.index })
        // The output starts with "H264 4x2", the codec and the size, and its last byte is frame
        // 1's pixel value.
        assertTrue(String(encoded[0].bytes()).startsWith("H264 4x2"))
        assertEquals(1.toByte(), encoded[0].bytes().last())
        assertEquals(listOf(false, true, false), encoded.map { it.isSupplementary() })
        // Only the last frame is marked final.
        assertEquals(listOf(false, false, true), encoded.map { it.isFinal() })
        // averageTime counts the three encodes.
        assertEquals(3, averageTime.value.count)
    }

    @Test
    fun aFrameThatFailsLeavesTheNextOutputsIndexAndTheLastFinal() = runBlocking {
        startedEncoder()
        // Expected to fail encoding: it should produce an Error event and no output, while the
        // frames around it still encode.
        val unfit = object : Frame {
            override fun index() = 2
            override fun toFrameData(options: EncoderOptions) = FrameData(ByteArray(4), 2, 2)
        }
        actions.emit(StateEvent.FrameReady(frame(1), false, 3))
        actions.emit(StateEvent.FrameReady(unfit, false, 3))
        // Every frame carries 3. With the middle frame failing, only two outputs come out, and
        // frame 3's output is the final one.
        actions.emit(StateEvent.FrameReady(frame(3), false, 3))
        withTimeout(5_000) { events.first { it == FeedbackEvent.Done } }
        val encoded = withTimeout(5_000) { frames.take(2).toList() }.map { it.frame as EncodedFrame }

        assertTrue(events.replayCache.any { it is FeedbackEvent.Error })
        // Indices 1 and 3: the failed frame leaves a gap rather than a substitute output.
        assertEquals(listOf(1, 3), encoded.map { it.index })
        assertEquals(listOf(false, true), encoded.map { it.isFinal() })
    }
}
