/*
 * Runs one biometric scan session through a Tinder state machine. The app's cancel and abort calls
 * become Events, and each transition's Action is handed to StateTransitionHandler, which can call
 * the internal helpers below. Those helpers emit on the StateHub's state, overlay, frame and
 * session flows. Collectors started in init each pass one hub flow to a handler object that is
 * given this use case. sendFrame signs each encoded frame when the Signer supports it, pairs it
 * with sensor samples and the current claim session, and emits it as a FrameRequest, so frames go
 * out only after actionStartUI has stored a claim response in faceState.
 */
package com.jallelor.sdk.state

import android.content.Context
import com.jallelor.sdk.Feedback
import com.jallelor.sdk.Initiator
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.claim.RequestHeaders
import com.jallelor.sdk.session.SessionConfig
import com.jallelor.sdk.core.CoreEvent
import com.jallelor.sdk.core.CoreResult
import com.jallelor.sdk.core.FrameMode
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.crypto.SigningAlgorithm
import com.jallelor.sdk.error.WrappedException
import com.jallelor.sdk.impl.helpers.simpleClassName
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.network.ClaimResult
import com.jallelor.sdk.network.PacketSender
import com.jallelor.sdk.scanner.AssuranceStarter
import com.jallelor.sdk.scanner.CameraSource
import com.jallelor.sdk.scanner.CapturedFrame
import com.jallelor.sdk.scanner.FrameEncoder
import com.jallelor.sdk.scanner.FrameEvent
import com.jallelor.sdk.scanner.FrameRequest
import com.jallelor.sdk.model.OverlayEvent
import com.jallelor.sdk.scanner.ScanController
import com.jallelor.sdk.scanner.ScannerContainer
import com.jallelor.sdk.sensors.SensorSampler
import com.jallelor.sdk.scanner.Signer
import com.jallelor.sdk.scanner.Streamer
import com.jallelor.sdk.session.FailureResult
import com.jallelor.sdk.session.SuccessResult
import com.jallelor.sdk.session.format
import com.jallelor.sdk.usecase.IdleStateConfigurer
import com.jallelor.sdk.usecase.ProcessingStateConfigurer
import com.jallelor.sdk.usecase.StateTransitionHandler
import com.jallelor.sdk.usecase.StoppedStateConfigurer
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.tinder.StateMachine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class BiometricScannerUseCase(
    internal val context: Context,
    internal val nexus: StateHub,
    token: String,
    private val camera: CameraSource,
    private val encoder: FrameEncoder,
    private val keyStore: Signer,
    private val scannerContainer: ScannerContainer,
    private val streamer: Streamer,
    internal val clientStartPacket: PacketSender,
    internal val uiInitiator: AssuranceStarter,
    private val sensorSampler: SensorSampler,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ScanController, BaseCoroutineScope(defaultDispatcher) {

    /**
     * Both are assigned on the IO dispatcher by a coroutine launched in init, not during
     * construction, so reading either before that coroutine has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lastResult: CoreResult
    private lateinit var lastEvent: CoreEvent
    /**
     * Read once at construction; sendFrame compares against it on every frame rather than querying
     * the Signer again.
     */
    private val cryptoMode: SigningAlgorithm = keyStore.securityLevel

    /**
     * Each state prints as its class name in brackets, for example "State [Processing]".
     */
    sealed class State {

        object Idle: State()
        object Running: State()
        object Processing: State()
        object Finished : State()
        object Cancelling: State()
        object Failing: State()
        object Stopped: State()

        override fun toString(): String {
            return "State [${this::class.java.simpleName}]"
        }
    }

    /**
     * Subclasses that override toString append their formatted payload to this label, for example
     * "Event [ErrorEvent] " followed by the exception's format(). CancelEvent has no override, so
     * as a data class it prints the generated form, CancelEvent(initiator=APP).
     */
    sealed class Event {

        object StartEvent : Event()
        object StopEvent : Event()
        data class ClaimResponseEvent(val claimResponse: ClaimResponse) : Event() {
            override fun toString(): String {
                return "${super.toString()} ${claimResponse.format()}"
            }
        }
        object AbortEvent : Event()
        object CompleteEvent : Event()
        data class ErrorEvent(val exception: JalleLorException) : Event() {
            override fun toString(): String {
                return "${super.toString()} ${exception.format()}"
            }
        }
        data class CancelEvent(val initiator: Initiator) : Event()
        object ResetEvent : Event()

        data class ResultEvent(val result: ClaimResult) : Event() {
            override fun toString(): String {
                return "${super.toString()} ${result.format()}"
            }
        }

        data class ProgressEvent(val progress: Double): Event() {
            override fun toString(): String {
                return "${super.toString()} ${progress.format()}"
            }
        }

        override fun toString(): String {
            return "Event [${this::class.java.simpleName}]"
        }
    }

    /**
     * AbortCancelledAction prints "Action [AbortCancelledAction] Cancelled" and leaves out its
     * initiator. The two abort-and-report data classes have no override, so they print the
     * data-class form, which includes it.
     */
    sealed class Action {

        object StartUIAction : Action()
        object StopUIAction : Action()

        object ResetAction : Action()
        object ProcessAction :  Action()
        object ClaimAction : Action()
        data class AbortUIAndReportCancelledAction(
            val initiator: Initiator
        ): Action()

        data class AbortReportCancelledAction(
            val initiator: Initiator
        ): Action()

        data class ReportErrorAction(
            val exception: JalleLorException
        ) : Action() {
            override fun toString(): String {
                return "${super.toString()} ${exception.format()}"
            }
        }

        data class ReportFailureAction(
            val exception: JalleLorException
        ) : Action() {
            override fun toString(): String {
                return "${super.toString()} ${exception.format()}"
            }
        }

        data class ProgressAction(
            val progress: Double
        ) : Action() {

            override fun toString(): String {
                return "${super.toString()} ${progress.format()}"
            }
        }

        data class AbortErrorAction(
            val exception: JalleLorException
        ) : Action() {
            override fun toString(): String {
                return "${super.toString()} ${exception.format()}"
            }
        }

        data class AbortCancelledAction(
            val initiator: Initiator
        ): Action() {
            override fun toString(): String {
                return "${super.toString()} Cancelled"
            }
        }

        data class ReportResultAction(
            val result: ClaimResult
        ): Action() {
            override fun toString(): String {
                return "${super.toString()} ${result.format()}"
            }
        }

        data class ReportResultAndCloseAction(
            val result: ClaimResult
        ): Action() {
            override fun toString(): String {
                return "${super.toString()} ${result.format()}"
            }
        }

        override fun toString(): String {
            return "Action [${javaClass.simpleName}]"
        }
    }

    init {
        StateMachineHolder
        simpleClassName(this)
        // These run on the IO dispatcher, apart from the hub collectors, so construction does not
        // wait for CoreResult and CoreEvent to be built.
        launch(Dispatchers.IO) {
            lastResult = CoreResult(context)
            lastEvent = CoreEvent(context)
        }
        // Each collector runs in its own child coroutine of this scope, so the hub flows are
        // consumed concurrently; filterNotNull keeps null placeholders away from every handler.
        launch {
            nexus.livenessEvents.filterNotNull().collect(StreamerEventCollector(this, this@BiometricScannerUseCase))
        }
        launch {
            nexus.completionEvents.filterNotNull().collect(ScannerEventCollector(this, this@BiometricScannerUseCase))
        }
        launch {
            // Because of distinctUntilChanged, PreviewSizeCollector sees a size only when it
            // differs from the previous one, so repeated equal sizes produce one call.
            nexus.previewSize.filterNotNull().distinctUntilChanged()
                .collect(PreviewSizeCollector(this@BiometricScannerUseCase))
        }
        launch {
            nexus.pitchEvents.filterNotNull().collect(CameraEventCollector(this, this@BiometricScannerUseCase))
        }
        launch {
            nexus.feedbackEvents.filterNotNull().collect(EncoderEventCollector(this, this@BiometricScannerUseCase))
        }
        launch {
            nexus.qualityEvents.filterNotNull().collect(EventForwarder(this@BiometricScannerUseCase))
        }
        launch {
            nexus.faceEvents.filterNotNull().collect(ViewEventCollector(this, this@BiometricScannerUseCase))
        }
    }

    /**
     * The machine starts in Idle, and each state's allowed events and side-effect Actions come
     * from the configurer objects passed here. The Failing state is set up by
     * TransitionConfigurator.
     */
    internal val stateMachine = StateMachine.create<State, Event, Action> {

        initialState(State.Idle)

        state<State.Idle>(IdleStateConfigurer::configure)

        state<State.Running>(RunningStateConfigurator::configure)

        state<State.Processing>(ProcessingStateConfigurer::configure)

        state<State.Finished>(FinishedStateConfigurator::configure)

        state<State.Cancelling>(CancellingStateConfigurator::configure)

        state<State.Failing>(TransitionConfigurator::configure)

        state<State.Stopped>(StoppedStateConfigurer::configure)

        // Every transition is passed to the handler, together with the builder receiver and this
        // use case, so Actions can reach the emit and action helpers below.
        onTransition(StateTransitionHandler(this, this@BiometricScannerUseCase)::onTransition)
    }

    /**
     * Shared by doStop and the coroutine exception handler so capture stops on both normal
     * shutdown and failure.
     */
    private fun stopSubscriptions() {
        camera.stop()
        scannerContainer.stop()
    }

    /**
     * Cancellation from the app side is always tagged Initiator.APP; what happens next depends on
     * the current state's configuration.
     */
    override fun cancel() {
        simpleClassName(this)
        stateMachine.transition(Event.CancelEvent(Initiator.APP))
    }

    /**
     * Producers (camera, scanner container, encoder, streamer) are stopped before the hub is
     * reset, so none of them keeps emitting into freshly cleared flows. The scope itself is
     * stopped last.
     */
    override fun doStop() {
        stopSubscriptions()
        encoder.stop()
        streamer.stop()
        nexus.reset()
        super.doStop()
    }

    /**
     * tryEmit is used because this handler is not suspending; if a flow cannot take a value
     * without suspending, that emission is dropped. The overlay is hidden and capture stopped
     * before the Error state is published.
     */
    override fun handleCoroutineException(coroutineContext: CoroutineContext, throwable: Throwable) {
        nexus.overlayEvents.tryEmit(OverlayEvent.Hide)
        stopSubscriptions()
        super.handleCoroutineException(coroutineContext, throwable)
        nexus.currentState.tryEmit(JalleLorState.Error(UnexpectedErrorException(context, throwable)))
    }

    override fun abort() {
        simpleClassName(this)
        stateMachine.transition(Event.AbortEvent)
    }

    internal suspend fun emitCancelled(canceller: Initiator) {
        nexus.currentState.emit(JalleLorState.Cancelled(canceller))
    }

    internal suspend infix fun emitError(e: JalleLorException) {
        nexus.currentState.emit(JalleLorState.Error(e))
    }

    /**
     * The message part is built only when faceState holds a claim response. For example, progress
     * 0.5 with no response yet emits Processing(0.5, "").
     */
    internal suspend infix fun emitProcessing(action: Action.ProgressAction) {
        val claimResponse = nexus.faceState.value
        nexus.currentState.emit(
            JalleLorState.Processing(
                action.progress,
                claimResponse?.let {
                    RequestHeaders.buildMessage(
                        context,
                        it.requestId,
                        action.progress,
                        it.sessionKey
                    )
                } ?: ""
            )
        )
    }

    /**
     * Both branches attach whatever bitmap nexus.frameBitmap holds at this moment. On failure, the
     * result's feedbackCode is translated through Feedback.Mapper.
     */
    internal suspend infix fun processResult(action: Action.ReportResultAction) {
        val result: ClaimResult = action.result
        if (result.isSuccess()) {
            val resultBitmap = nexus.frameBitmap.value
            nexus.currentState.emit(JalleLorState.Success(SuccessResult(resultBitmap)))
        } else {
            val feedback = Feedback.Mapper.map(result.feedbackCode)
            val resultBitmap = nexus.frameBitmap.value
            nexus.currentState.emit(JalleLorState.Failure(FailureResult(feedback, resultBitmap)))
        }
    }

    /**
     * Only a null exception produces FrameEvent.Complete; with an exception this method emits
     * nothing.
     */
    internal suspend fun reportResult(e: JalleLorException? = null) {
        simpleClassName(this)
        if (e == null) {
            nexus.frameEvents.emit(FrameEvent.Complete)
        }
    }

    /**
     * The emission runs in a new coroutine of this scope, so the caller returns without waiting
     * for the overlay collector.
     */
    internal suspend fun actionCloseUI() {
        launch {
            nexus.overlayEvents.emit(OverlayEvent.Close)
        }
    }

    internal suspend fun actionAbortUI() {
        launch {
            nexus.overlayEvents.emit(OverlayEvent.Hide)
        }
    }

    /**
     * Only a ClaimResponseEvent starts the UI; any other event is ignored. Storing the claim
     * response in faceState is what later lets sendFrame and emitProcessing use session data.
     */
    internal fun actionStartUI(event: Event) {
        if (event is Event.ClaimResponseEvent) {
            launch {
                // This child is not awaited, so the faceState and sessionConfig emissions below
                // proceed alongside the UI start, while the outer coroutine still completes only
                // after it.
                launch { StartUiCoroutine(this@BiometricScannerUseCase, event).start() }
                nexus.faceState.emit(event.claimResponse)
                nexus.sessionConfig.emit(SessionConfig(event.claimResponse.session))
            }
        }
    }

    /**
     * A frame is signed first and then dropped silently if there is no claim response, session or
     * sessionInfo yet, so frames arriving before actionStartUI never reach frameEvents.
     */
    internal suspend infix fun sendFrame(frame: CapturedFrame) {
        simpleClassName(this)
        "onFrameEncoded -> streamer 🛒 frame size=" + frame.bytes().size
        var signature: ByteArray? = null
        // A WrappedException from signing is logged and the frame continues with a null signature
        // instead of being dropped.
        if (cryptoMode != SigningAlgorithm.UNSUPPORTED) {
            try {
                signature = keyStore.sign(frame.bytes())
            } catch (e: WrappedException) {
                e.printStackTrace()
                IPLog.w(simpleClassName(this), e.localizedMessage)
            }
        }
        val claimResponse = nexus.faceState.value ?: return
        val claimSession = claimResponse.session ?: return
        val sessionInfo = claimSession.sessionInfo ?: return
        // An JalleLorException from sampling or building the request moves the machine to its error
        // path; the frame is not sent.
        try {
            val samples = sensorSampler.getUniqueSamples(frame.timestampMs())
            // Diagnostic values; they are computed but not reported
            val sampleIds = samples.joinToString(",") { it.id.toString() }
            simpleClassName(this)
            val cameraFrameTimestamp = frame.timestampMs()
            val firstSampleTimestamp = samples.firstOrNull()?.lastTimeStampMs
            val lastSampleTimestamp = samples.lastOrNull()?.lastTimeStampMs

            // progressState may still be null, in which case the request carries null progress
            // info.
            val progressState = nexus.progressState.value
            // Supplementary frames are tagged SUPPLEMENTARY and all others AUTHENTICATION; isFinal
            // is passed through unchanged.
            val frameRequest = FrameRequest(
                frame.bytes(),
                frame.timestampMs(),
                samples,
                progressState?.progressInfo(),
                signature,
                sessionInfo,
                if (frame.isSupplementary()) FrameMode.SUPPLEMENTARY else FrameMode.AUTHENTICATION,
                frame.isFinal()
            )
            nexus.frameEvents.emit(FrameEvent.Frame(frameRequest))
        } catch (e: JalleLorException) {
            stateMachine.transition(Event.ErrorEvent(e))
        }
    }

    /**
     * The overlay is hidden via actionAbortUI in a launched coroutine, so the Hide emission may
     * land before or after the Success or Failure state emitted by processResult.
     */
    internal suspend fun actionReportResultAndCloseUI(action: Action.ReportResultAndCloseAction) {
        actionAbortUI()
        processResult(Action.ReportResultAction(action.result))
    }

}
