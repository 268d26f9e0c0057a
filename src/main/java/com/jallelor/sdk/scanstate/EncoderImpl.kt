/*
 * Runs a frame encoding session driven by incoming state actions, and republishes its encoded
 * output along with timing figures. One coroutine restarts the session whenever the source, the
 * configuration and the preview size are all present. Another turns each Encode action into a
 * pending-frame record and passes the frame to the session. Session callbacks push outputs into an
 * unbounded shared flow, and a third coroutine matches each non-header output to the oldest
 * pending record, putting any stored header bytes in front. The pending queue, its lock and the
 * counters are shared between the action coroutine and the output coroutine.
 */
package com.jallelor.sdk.scanstate

import android.content.Context
import android.util.Size
import com.jallelor.sdk.frame.FrameSource
import com.jallelor.sdk.codec.EncoderException
import com.jallelor.sdk.codec.EncoderOutput
import com.jallelor.sdk.codec.EncoderSession
import com.jallelor.sdk.session.SessionConfig
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.encoder.EncodedFrame
import com.jallelor.sdk.events.FeedbackEvent
import com.jallelor.sdk.events.QualityEvent
import com.jallelor.sdk.model.StateEvent
import com.jallelor.sdk.scanner.FrameEncoder
import com.jallelor.sdk.impl.helpers.FpsMetricData
import com.jallelor.sdk.impl.helpers.FrameTimeTracker
import com.jallelor.sdk.impl.helpers.log
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.CoroutineContext

/**
 * Reads its inputs from the given state flows and writes the session type, events, encoded frames
 * and timing figures to the mutable flows it is handed.
 */
class EncoderImpl(
    private val context: Context,
    private val cameraInfo: StateFlow<FrameSource?>,
    private val cameraPreviewSize: StateFlow<Size?>,
    private val encoderInfo: StateFlow<SessionConfig?>,
    private val encoderTypeFlow: MutableStateFlow<String>,
    private val encoderActions: SharedFlow<StateEvent>,
    private val encoderEvents: MutableSharedFlow<FeedbackEvent>,
    private val encoderFrames: MutableSharedFlow<QualityEvent>,
    private val encoderAverageTime: MutableStateFlow<FpsMetricData>,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BaseCoroutineScope(defaultDispatcher),
    FrameEncoder {

    private var encoderSession: EncoderSession? = null
    /**
     * Despite its name, this counts non-key frames handed to a running session. When it equals the
     * action's frameIndex(), encoding is finished.
     */
    private var skippedFrames: Int = 0

    /**
     * Set from each action's frameIndex() under the pendingFrames lock, and compared with
     * encodedFrameCount to flag the last output.
     */
    private var frameCount = 0

    // Counts encoded outputs whose pending frame is not a key frame
    private var encodedFrameCount = 0

    /**
     * Holds a header output until the next frame output, which is then sent with the header bytes
     * in front of its own.
     */
    private var headerOutput: EncoderOutput? = null

    /**
     * FIFO of frames that have been submitted but not yet output. Outputs are matched to entries
     * strictly in order, so a failed encode has to remove its own entry.
     */
    private val pendingFrames = LinkedBlockingQueue<PendingFrame>()
    private val legacyListener = object : EncoderSession.Listener {
        override fun onFrameEncoded(output: EncoderOutput) {
            this.log()
            // The callback is not suspending, so the output is buffered in call order.
            encoderOutputs.tryEmit(output)
        }

        override fun onFinished() {
            this.log()
        }

        override fun onError(exception: Exception) {
            // emit suspends and this callback cannot, so the error is reported from a new
            // coroutine on this scope.
            launch {
                encoderEvents.emit(
                    FeedbackEvent.Error(
                        UnexpectedErrorException(
                            context,
                            exception
                        )
                    )
                )
            }
        }
    }
    /**
     * With unlimited extra capacity, tryEmit from the listener never fails for lack of buffer
     * space.
     */
    private val encoderOutputs = MutableSharedFlow<EncoderOutput>(extraBufferCapacity = Channel.UNLIMITED)
    private val frameTimeTracker = FrameTimeTracker(100)
    private val timeUnitNanos: Double = 1e9

    override fun handleCoroutineException(
        coroutineContext: CoroutineContext,
        throwable: Throwable
    ) {
        // tryEmit is used because this handler cannot suspend. The base handling still runs
        // afterwards.
        encoderEvents.tryEmit(FeedbackEvent.Error(UnexpectedErrorException(context, throwable)))
        super.handleCoroutineException(coroutineContext, throwable)
    }

    init {
        launch {
            encoderActions.collect {
                when (it) {
                    is StateEvent.Encode -> {
                        // Actions that arrive before a configuration and a session exist are
                        // dropped without queueing a pending frame.
                        val info = encoderInfo.value ?: return@collect
                        val currentEncoderSession = encoderSession ?: return@collect
                        encodeFrame(it, info, currentEncoderSession)
                    }

                    else -> {}
                }
            }
        }
        launch {
            // Once all three flows are non-null, any new value from one of them restarts the
            // session. The combined values are ignored, and tryStart rereads the current ones
            // itself.
            cameraInfo.filterNotNull().combine(encoderInfo.filterNotNull()) { a, b -> }
                .combine(cameraPreviewSize.filterNotNull()) { a, b -> }
                .collect {
                    tryStart()
                }
        }
        launch {
            encoderOutputs.collect { output ->
                if (output.isHeader()) {
                    // A header output consumes no pending frame.
                    headerOutput = output
                } else {
                    val header = headerOutput
                    // Peeked rather than polled, because outputEncodedFrame removes the entry
                    // after this check.
                    val pendingFrame = pendingFrames.peek()
                    var isLastFrame = false
                    synchronized(pendingFrames) {
                        if (pendingFrame != null && !pendingFrame.isKeyFrame) {
                            encodedFrameCount++
                            if (encodedFrameCount == frameCount) {
                                // Example: with frameCount at 3, the third non-key output brings
                                // encodedFrameCount to 3 and is flagged as the last one.
                                isLastFrame = true
                            }
                        }
                    }
                    header?.also {
                        // The flag passed here as frameIsKeyFrame is the last-frame result. The
                        // pending frame's own key flag travels separately.
                        outputEncodedFrame(it.data + output.data, isLastFrame)
                        headerOutput = null
                    } ?: outputEncodedFrame(output.data, isLastFrame)
                }
            }
        }
    }

    private suspend fun emitAverageTime(startTime: Long) {
        // Elapsed seconds from submission to output. For example, 25,000,000 ns gives 0.025.
        val newTime = (System.nanoTime() - startTime) / timeUnitNanos
        frameTimeTracker.addSample(newTime)
        encoderAverageTime.emit(
            FpsMetricData(
                frameTimeTracker.average,
                frameTimeTracker.min,
                frameTimeTracker.max,
                frameTimeTracker.count
            )
        )
    }

    private suspend fun outputEncodedFrame(encodedFrame: ByteArray, frameIsKeyFrame: Boolean) {
        // With no pending record, the output is dropped and no timing or frame event is emitted.
        val pendingFrame = pendingFrames.poll() ?: return
        emitAverageTime(pendingFrame.startTime)

        encoderFrames.emit(
            QualityEvent(
                EncodedFrame(
                    encodedFrame,
                    frameIsKeyFrame,
                    pendingFrame.frameIndex,
                    pendingFrame.isKeyFrame
                )
            )
        )
    }

    private suspend fun tryStart() {
        val size = cameraPreviewSize.value ?: return
        val info = encoderInfo.value ?: return
        this@EncoderImpl.log()
        // Any earlier session is stopped before its replacement is created, so only one session is
        // held at a time.
        encoderSession?.stop()
        val session = EncoderSession(size, legacyListener, info)
        session.start()
        encoderTypeFlow.emit(session.type.toString())
        encoderSession = session
        encoderEvents.emit(FeedbackEvent.SessionStarted)
    }


    private suspend fun encodeFrame(
        action: StateEvent.Encode,
        encoderInfo: SessionConfig,
        encoderSession: EncoderSession
    ) {
        // Queued before encoding, so the record exists before any output for this frame can reach
        // the collector.
        pendingFrames.offer(
            PendingFrame(
                System.nanoTime(),
                action.frame().index(),
                action.isKeyFrame()
            )
        )

        if (encoderSession.isRunning) {
            try {
                if (!action.isKeyFrame()) {
                    skippedFrames++
                }
                this.log()
                val frameData = action.frame().toFrameData(encoderInfo.encoderOptions)
                encoderSession.encode(frameData)
            } catch (ex: EncoderException) {
                // The failed frame gives no output: its pending frame goes, and it counts as done.
                synchronized(pendingFrames) {
                    // last() is this call's record, because only this coroutine offers entries. A
                    // failed non-key frame is counted as done so that the last-frame comparison
                    // can still match.
                    if (pendingFrames.remove(pendingFrames.last()) && !action.isKeyFrame()) encodedFrameCount++
                }
                encoderEvents.emit(FeedbackEvent.Error(UnexpectedErrorException(context, ex)))
            }
        }
        // Example: after three non-key frames, skippedFrames is 3. An action whose frameIndex() is
        // also 3 stops the session and emits Done. Any other index only records frameCount.
        if (skippedFrames != action.frameIndex()) {
            synchronized(pendingFrames) { frameCount = action.frameIndex() }
            return
        }
        synchronized(pendingFrames) { frameCount = action.frameIndex() }
        encoderSession.stop()
        encoderEvents.emit(FeedbackEvent.Done)
    }

    override fun doStop() {
        launch {
            // The session is stopped before the base scope stops, inside a coroutine launched on
            // this scope.
            encoderSession?.stop()
            super.doStop()
        }
    }
}
