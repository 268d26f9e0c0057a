/*
 * Tests the use case that drives one capture through a state machine. It reacts to events on the
 * shared state holder's flows (liveness, feedback, quality, face events and preview size), starts
 * assurance once the claim arrives, signs and emits frames, and writes the outcome to the holder's
 * currentState. Fakes record which sources were stopped, which assurance types were started, and
 * the frame and overlay events the use case emits. Signing reverses the bytes so a test can check
 * the signature. Because everything runs on Dispatchers.Unconfined under runBlocking, each event
 * is handled before the next assertion runs.
 */
package com.jallelor.sdk.state

import android.graphics.Bitmap
import android.util.Size
import com.jallelor.sdk.FailureReason
import com.jallelor.sdk.Initiator
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.assurance.AssuranceType
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.core.FrameMode
import com.jallelor.sdk.core.exception.NetworkException
import com.jallelor.sdk.crypto.SigningAlgorithm
import com.jallelor.sdk.events.FaceEvent
import com.jallelor.sdk.events.FeedbackEvent
import com.jallelor.sdk.events.LivenessEvent
import com.jallelor.sdk.events.QualityEvent
import com.jallelor.sdk.frame.FrameSource
import com.jallelor.sdk.model.OverlayEvent
import com.jallelor.sdk.network.ClaimResult
import com.jallelor.sdk.network.PacketSender
import com.jallelor.sdk.scanner.AssuranceStarter
import com.jallelor.sdk.scanner.CameraSource
import com.jallelor.sdk.scanner.CapturedFrame
import com.jallelor.sdk.scanner.FrameEncoder
import com.jallelor.sdk.scanner.FrameEvent
import com.jallelor.sdk.scanner.ScannerContainer
import com.jallelor.sdk.scanner.Signer
import com.jallelor.sdk.scanner.Streamer
import com.jallelor.sdk.scanstate.CaptureStateHolder
import com.jallelor.sdk.scanstate.SensorSample
import com.jallelor.sdk.sensors.SensorSampler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BiometricScannerUseCaseTest {

    /**
     * Starts in Connected; the use case, the fakes and the test all meet through this holder's
     * flows.
     */
    private val hub = CaptureStateHolder(kotlinx.coroutines.flow.MutableStateFlow(JalleLorState.Connected))
    private val started = mutableListOf<AssuranceType>()
    private val frames = mutableListOf<FrameEvent>()
    private val overlay = mutableListOf<OverlayEvent>()
    /**
     * Counts stop calls on the four stoppable fakes (camera, encoder, container, streamer), so a
     * full stop brings it to 4.
     */
    private var stopped = 0
    /**
     * The test expects this packet in a Packet frame event once Start and Stop have both arrived.
     */
    private val startPacket = object : PacketSender {}
    /**
     * Later assertions look for request id "r1", assurance type GPA and session info "info"
     * carried by this claim.
     */
    private val claim = ClaimResponse("r1", "k1", AssuranceType.GPA, ClaimResponse.Session("info"))

    /**
     * SHA256_WITH_ECDSA makes the fake signer sign; UNSUPPORTED is used below to get unsigned
     * frames.
     */
    private fun useCase(algorithm: SigningAlgorithm = SigningAlgorithm.SHA256_WITH_ECDSA) = BiometricScannerUseCase(
        RuntimeEnvironment.getApplication(), hub, "token",
        object : CameraSource { override fun stop() { stopped++ } },
        object : FrameEncoder { override fun stop() { stopped++ } },
        object : Signer {
            override val securityLevel = algorithm
            // Reversing the bytes makes the expected signature easy to state: [1, 2, 3] signs to
            // [3, 2, 1].
            override fun sign(data: ByteArray) = data.reversedArray()
        },
        object : ScannerContainer { override fun stop() { stopped++ } },
        object : Streamer { override fun stop() { stopped++ } },
        startPacket,
        object : AssuranceStarter { override fun start(assuranceType: AssuranceType) { started += assuranceType } },
        object : SensorSampler {
            override fun start(intervalUs: Long, windowSize: Int) = Unit
            // Returns one sample stamped 1 ms before the requested timestamp, so a sample always
            // exists for any frame.
            override suspend fun getUniqueSamples(timestamp: Long) =
                listOf(SensorSample(1, 1, timestamp - 1, emptyMap(), emptyMap()))
            override fun stop() = Unit
        },
        Dispatchers.Unconfined,
    ).also {
        // The use case is also a coroutine scope. On Unconfined these collectors subscribe before
        // useCase returns, so no later event is missed; null values are skipped.
        it.launch { hub.frameEvents.collect { e -> if (e != null) frames += e } }
        it.launch { hub.overlayEvents.collect { e -> if (e != null) overlay += e } }
    }

    /**
     * Every frame has the same three bytes and a 40 ms timestamp; only the final flag varies.
     */
    private fun frame(final: Boolean) = object : CapturedFrame {
        override fun bytes() = byteArrayOf(1, 2, 3)
        override fun timestampMs() = 40L
        override fun isSupplementary() = false
        override fun isFinal() = final
    }

    /**
     * Routes each event to its flow by type and waits for each emit to return; a value of any
     * other type is silently ignored.
     */
    private fun send(vararg events: Any) = runBlocking {
        for (e in events) when (e) {
            is LivenessEvent -> hub.livenessEvents.emit(e)
            is FeedbackEvent -> hub.feedbackEvents.emit(e)
            is QualityEvent -> hub.qualityEvents.emit(e)
            is FaceEvent -> hub.faceEvents.emit(e)
            is Size -> hub.previewSize.emit(e)
        }
    }

    /** The whole capture: connect, claim, camera, frames, progress, encoder done, server verdict. */
    @Test
    fun captureRunsFromStartToSuccess() {
        val useCase = useCase()
        // A frame source and bitmap are set up front; the bitmap is expected back as the frame of
        // the success result.
        hub.frameSource.value = object : FrameSource {}
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        hub.frameBitmap.value = bitmap

        send(LivenessEvent.Start, LivenessEvent.Stop)
        // Start shows the UI, and Stop then sends the start packet; the state stays Connected.
        assertEquals(listOf(FrameEvent.ShowUI, FrameEvent.Packet(startPacket)), frames)
        assertEquals(JalleLorState.Connected, hub.currentState.value)

        send(LivenessEvent.ClaimResponse(claim))
        // The claim starts assurance with its type and is stored as the face state, which later
        // frames read.
        assertEquals(listOf(AssuranceType.GPA), started)
        assertEquals(claim, hub.faceState.value)

        // The camera's preview starts the scan: the screen is told the capture is busy, and stays.
        send(Size(640, 480))
        // Sending the preview size starts the scan, and the overlay turns busy.
        assertEquals(listOf(OverlayEvent.Busy), overlay)
        send(QualityEvent(frame(final = true)), LivenessEvent.Progress(0.5))
        // Index 2 follows ShowUI and the start packet. The frame request carries the reversed
        // bytes as signature, AUTHENTICATION mode, the claim's session info and the frame's final
        // flag.
        val request = (frames[2] as FrameEvent.Frame).request
        assertArrayEquals(byteArrayOf(3, 2, 1), request.signature)
        assertEquals(FrameMode.AUTHENTICATION, request.frameMode)
        assertEquals("info", request.sessionInfo)
        assertTrue(request.isFinal)
        val processing = hub.currentState.value as JalleLorState.Processing
        assertEquals(0.5, processing.progress, 0.0)
        // The progress event moves the state to Processing at 0.5, with a JSON message that
        // includes the claim's request id.
        assertTrue(processing.message.contains("\"requestId\":\"r1\""))

        send(FeedbackEvent.Done)
        // The encoder's Done feedback closes the frame stream with Complete.
        assertEquals(FrameEvent.Complete, frames.last())
        send(LivenessEvent.Result(ClaimResult(true, null)))
        assertEquals(bitmap, (hub.currentState.value as JalleLorState.Success).result.frame)
        // An accepted result ends in Success with the bitmap, and the state machine stops.
        assertEquals(useCase.stateMachine.state, BiometricScannerUseCase.State.Stopped)
    }

    @Test
    fun refusedClaimReportsFailureWithTheServerFeedback() {
        useCase()
        send(LivenessEvent.Start, LivenessEvent.Stop, LivenessEvent.ClaimResponse(claim), Size(1, 1), FeedbackEvent.Done)
        send(LivenessEvent.Result(ClaimResult(false, "FACE_TOO_FAR")))
        val failure = hub.currentState.value as JalleLorState.Failure
        // A refused result becomes a Failure whose reason is the server's feedback string.
        assertEquals(FailureReason("FACE_TOO_FAR"), failure.result.reason)
    }

    @Test
    fun appCancelWhileRunningStopsWithCancelledByApp() {
        val useCase = useCase()
        send(LivenessEvent.Start)
        useCase.cancel()
        // Cancelling from the app after Start gives Cancelled with the APP initiator and stops the
        // state machine.
        assertEquals(JalleLorState.Cancelled(Initiator.APP), hub.currentState.value)
        assertEquals(BiometricScannerUseCase.State.Stopped, useCase.stateMachine.state)
        // Stopped takes no event any more.
        send(LivenessEvent.Stop)
        // The Stop after the cancel changes nothing: no start packet follows ShowUI.
        assertEquals(listOf(FrameEvent.ShowUI), frames)
    }

    @Test
    fun userCancelAfterTheClaimHidesTheOverlay() {
        useCase()
        send(LivenessEvent.Start, LivenessEvent.Stop, LivenessEvent.ClaimResponse(claim), FaceEvent.Cancel)
        assertEquals(JalleLorState.Cancelled(Initiator.USER), hub.currentState.value)
        // A user cancel after the claim hides the overlay. Busy never shows, because no preview
        // size was sent.
        assertEquals(listOf(OverlayEvent.Hide), overlay)
    }

    @Test
    fun resetWhileCapturingIsAUserCancelAndAnErrorIsReported() {
        val useCase = useCase()
        // A reset during the scan counts as a user cancel: the overlay goes busy then hides, and
        // the frame stream is completed.
        send(LivenessEvent.Start, LivenessEvent.Stop, LivenessEvent.ClaimResponse(claim), Size(1, 1), FaceEvent.Reset)
        assertEquals(JalleLorState.Cancelled(Initiator.USER), hub.currentState.value)
        assertEquals(listOf(OverlayEvent.Busy, OverlayEvent.Hide), overlay)
        assertEquals(FrameEvent.Complete, frames.last())

        // A second test instance brings its own holder, fakes and lists, so its events do not mix
        // with those recorded by the first.
        val other = BiometricScannerUseCaseTest().apply { useCase() }
        val failure = NetworkException(RuntimeEnvironment.getApplication(), "lost")
        // An error event during the scan puts that same exception into an Error state and hides
        // the overlay.
        other.send(LivenessEvent.Start, LivenessEvent.Stop, LivenessEvent.ClaimResponse(claim), Size(1, 1), LivenessEvent.Error(failure))
        assertEquals(JalleLorState.Error(failure), other.hub.currentState.value)
        assertEquals(listOf(OverlayEvent.Busy, OverlayEvent.Hide), other.overlay)
        // Checks that the first use case, the one that was reset, ended in Stopped.
        assertEquals(BiometricScannerUseCase.State.Stopped, useCase.stateMachine.state)
    }

    @Test
    fun serverTimeoutBecomesANetworkError() {
        useCase()
        send(LivenessEvent.Start, LivenessEvent.Timeout)
        val error = hub.currentState.value as JalleLorState.Error
        // A server timeout right after Start is reported as an Error holding a NetworkException.
        assertTrue(error.exception is NetworkException)
    }

    @Test
    fun eventsAStateDoesNotTakeAreDropped() {
        val useCase = useCase()
        // Idle has no transition for Stop, Done or a preview size, so each is dropped without a
        // state change.
        send(LivenessEvent.Stop, FeedbackEvent.Done, Size(1, 1))
        assertEquals(BiometricScannerUseCase.State.Idle, useCase.stateMachine.state)
        assertEquals(JalleLorState.Connected, hub.currentState.value)
    }

    @Test
    fun framesWaitForTheClaimAndGoUnsignedWithoutAKey() = runBlocking {
        val useCase = useCase(SigningAlgorithm.UNSUPPORTED)
        useCase.sendFrame(frame(final = false))
        // No frame is sent while the face state holds no claim.
        assertTrue(frames.isEmpty())
        hub.faceState.value = claim
        useCase.sendFrame(frame(final = false))
        // With the claim present the frame goes out, but the UNSUPPORTED algorithm leaves its
        // signature null.
        assertNull((frames.single() as FrameEvent.Frame).request.signature)
    }

    @Test
    fun stopReleasesEverySourceAndTakesNoMoreEvents() {
        val useCase = useCase()
        useCase.stop()
        // stop calls stop once on each of the four stoppable fakes.
        assertEquals(4, stopped)
        send(LivenessEvent.Start)
        // After stop the use case no longer collects, so Start leaves it Idle.
        assertEquals(BiometricScannerUseCase.State.Idle, useCase.stateMachine.state)
    }
}
