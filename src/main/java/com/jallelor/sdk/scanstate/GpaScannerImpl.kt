/*
 * Runs a face scan that watches the lighting, then drives a screen-flash sequence and sends chosen
 * camera frames to an encoder, linking the shared flows passed to its constructor to a state
 * machine. Each incoming frame becomes a NewFrame event on that machine, whose states and
 * transitions are set up by helper classes that call back into the internal methods here.
 * processFrame asks the lighting detector about a bitmap and face, keeps only changes of lighting
 * state and reports them to the streamer, while startFlashing prepares the camera and the flashing
 * manager. The flashing callback counts finished flashes, and checkEncodeFrame uses up one count
 * for each frame it encodes, tagging that frame with the manager's next sequence number.
 */
package com.jallelor.sdk.scanstate

import android.content.Context
import android.graphics.Bitmap
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.pose.PoseColorMapper
import com.jallelor.sdk.flashing.FlashColorSource
import com.jallelor.sdk.flashing.FlashingManager
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.canny.CannyResult
import com.jallelor.sdk.model.CameraAction
import com.jallelor.sdk.events.CompletionEvent
import com.jallelor.sdk.model.DistanceEvent
import com.jallelor.sdk.model.ErrorState
import com.jallelor.sdk.analysis.FaceAnalyzer
import com.jallelor.sdk.scanner.FrameEvent
import com.jallelor.sdk.contract.LightingDetectorContract
import com.jallelor.sdk.model.PositionEvent
import com.jallelor.sdk.model.ScanPhase
import com.jallelor.sdk.model.StateEvent
import com.jallelor.sdk.impl.helpers.FpsMetricData
import com.jallelor.sdk.impl.helpers.isTolerantlyEqualTo
import com.jallelor.sdk.impl.helpers.simpleClassName
import com.jallelor.sdk.debug.DebugOutput
import com.jallelor.sdk.frame.FrameSource
import com.jallelor.sdk.frame.LightingEvent
import com.jallelor.sdk.sampling.Stage
import com.jallelor.sdk.sampling.TimedSample
import com.tinder.StateMachine
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class GpaScannerImpl(
    context: Context,
    sessionOptions: NetworkConfig,
    cameraInfo: FrameSource,
    claimResponse: ClaimResponse,
    lightingDetector: LightingDetectorContract,
    faceDetector: FaceAnalyzer,
    streamerAction: MutableSharedFlow<FrameEvent>,
    gpaViewState: MutableStateFlow<ErrorState?>,
    gpaViewEvents: SharedFlow<ScanPhase>,
    gpaViewActions: MutableSharedFlow<DistanceEvent>,
    gpaViewFlashWithColor: MutableSharedFlow<PositionEvent>,
    cameraFPS: StateFlow<FpsMetricData>,
    rendererFPS: StateFlow<FpsMetricData>,
    cameraActions: MutableSharedFlow<CameraAction>,
    frameCount: MutableStateFlow<Int?>,
    displayOrientation: StateFlow<Orientation?>,
    scannerEvents: MutableSharedFlow<CompletionEvent>,
    encoderActions: MutableSharedFlow<StateEvent>,
    streamerActions: MutableSharedFlow<FrameEvent>,
    selfieBitmap: MutableStateFlow<Bitmap?>,
    lightingDetectorDebug: MutableSharedFlow<String>,
    faceFeatureFlow: MutableSharedFlow<FaceFeature?>,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : FaceScannerBase(
    context, cameraInfo, claimResponse, faceDetector, displayOrientation, scannerEvents,
    streamerActions,
    faceFeatureFlow,
    selfieBitmap,
    defaultDispatcher
) {
    internal val context = context
    private val lightingDetector = lightingDetector
    private val faceDetector = faceDetector
    /**
     * Holds the last lighting result whose state differed from the one before it; processFrame
     * compares each new result against it, and startFlashing reads its lighting values.
     */
    internal var cannyResult: CannyResult? = null
    private val streamerAction = streamerAction
    internal val gpaViewState = gpaViewState
    private val gpaViewEvents = gpaViewEvents
    internal val gpaViewActions = gpaViewActions
    internal val gpaViewFlashWithColor = gpaViewFlashWithColor
    internal val cameraFPS = cameraFPS
    internal val rendererFPS = rendererFPS
    private val cameraActions = cameraActions
    private val frameCount = frameCount
    private val encoderActions = encoderActions
    private val lightingDetectorDebug = lightingDetectorDebug
    /**
     * Stays null until the first lux change is emitted, and after that holds the last emitted
     * value rather than the last value read.
     */
    private var lastLuxValue: Double? = null

    /**
     * toString yields text such as "GPAState [IdleState]", taken from the runtime class name.
     */
    sealed class GpaState {
        object IdleState: GpaState()
        object ActiveState: GpaState()
        override fun toString(): String {
            return "GPAState [${this.javaClass.simpleName}]"
        }
    }

    /**
     * Inputs to the state machine: camera frames, lighting UI updates, flash requests and a reset.
     */
    sealed class GpaEvent {
        override fun toString(): String {
            return "GPAEvent [${this.javaClass.simpleName}]"
        }
        data class NewFrame(
            val frame: LightingEvent
        ): GpaEvent()

        data class CannyUiUpdate(
            val gpaViewState: ErrorState
        ): GpaEvent()

        object ResetEvent: GpaEvent()

        data class FlashWithColorEvent(
            val rgb: Int,
            val progress: Float,
            val estimatedDurationMillis: Long,
            val shouldUseFadeOut: Boolean
        ): GpaEvent()
    }

    /**
     * Side effects that the transitions request; the suspend functions at the end of the class
     * carry out four of them.
     */
    sealed class GpaAction {
        override fun toString(): String {
            return "GPAAction [${this.javaClass.simpleName}]"
        }
        data class SendView(
            val gpaViewState: ErrorState
        ): GpaAction()

        data class ProcessCannyFrame(
            val frame: LightingEvent
        ): GpaAction()

        data class SendFlashEvent(
            val event: GpaEvent.FlashWithColorEvent
        ): GpaAction()

        data class ProcessFlashingFrame(
            val frame: LightingEvent
        ): GpaAction()

        object StopAction: GpaAction()
    }

    internal val debugOutput = DebugOutput(context)

    /**
     * Counts flashes that have ended but whose frame is not yet encoded; it is atomic, so
     * increments from the flashing callback and decrements in checkEncodeFrame cannot lose a
     * count.
     */
    private val pendingFrames = AtomicInteger(0)

    private val frameLimit = 4

    private val flashingCallback = object : FlashingManager.Callback {
        // The last flash is over: the screen ends the scan's phase while the server checks.
        override fun onIdle() {
            launch { gpaViewActions.emit(DistanceEvent.ScanEnded) }
        }

        override fun requestFlash(
            flashDuration: Int,
            flashSource: FlashColorSource?,
            sequence: Int
        ) {
            // Each flash request runs in its own coroutine, so the manager's callback returns
            // without waiting for the flash.
            launch {
                FlashRequestCoroutine(this@GpaScannerImpl, flashSource, sequence, flashDuration).run()
            }
        }

        override fun onFlashEnd() {
            pendingFrames.incrementAndGet()
        }
    }

    /**
     * Maps a face pose to a lighting state, using the red, green and blue colours from the display
     * options.
     */
    private val poseColorMapper = PoseColorMapper(
        sessionOptions.display.poseColor.redColor,
        sessionOptions.display.poseColor.greenColor,
        sessionOptions.display.poseColor.blueColor
    )

    internal lateinit var flashingManager: FlashingManager

    /**
     * flashingCallback is declared above this block because Kotlin runs property initializers and
     * init blocks in textual order, so it is already set when it is handed to the manager here.
     */
    init {
        stateHolder.setup(claimResponse.claimId)
        flashingManager = FlashingManager(
            flashSequence = claimResponse.flashSequence,
            flashColors = claimResponse.flashColors,
            callback = flashingCallback
        )
        launch {
            // The first sequence number is emitted to frameCount straight away, so the next frame
            // encoded gets the number that follows it.
            frameCount.emit(flashingManager.nextSequence())
        }
        launch {
            gpaViewEvents.collect(StateChangeCollector(this@GpaScannerImpl,this))
        }
    }

    /**
     * Starts idle; the per-state setup and the transition handler receive this scanner so their
     * actions can call its internal methods.
     */
    internal val stateMachine = StateMachine.create<GpaState, GpaEvent, GpaAction> {
        initialState(GpaState.IdleState)
        state<GpaState.IdleState> { StateConfigLambda(this@GpaScannerImpl).configure(this) }
        state<GpaState.ActiveState> { StateSetup.configureStates(this) }
        onTransition(TransitionHandler(this, this@GpaScannerImpl))
    }

    /**
     * Flashing and both detectors are stopped first, and only then does the base class stop.
     */
    override fun doStop() {
        flashingManager.stopFlashing()
        lightingDetector.stop()
        faceDetector.stop()
        super.doStop()
    }

    internal fun sendStopEvent() {
        stateMachine.transition(GpaEvent.ResetEvent)
    }

    override fun getFrameLimit(): Int = frameLimit

    override suspend fun onNewFrame(frame: LightingEvent) {
        // Once the job is no longer active, frames are dropped instead of reaching the state
        // machine.
        if(job.isActive) {
            stateMachine.transition(GpaEvent.NewFrame(frame))
        }
    }

    override suspend fun processFrame(frame: LightingEvent, bitmap: Bitmap, face: FaceFeature?) {
        // A null result from the detector leaves the stored result unchanged and sends nothing.
        lightingDetector.analyzeFrame(bitmap, face)?.let { result ->
            val pose = if ((face != null) && result.isPoseRequired()) face.pose else null
            val mappedState = pose?.let { poseColorMapper.map(it) }
            // When a face is present and the result needs a pose, the mapped pose state replaces
            // the detector's state, but the detector's lighting values are kept.
            val state = if (mappedState != null) {
                CannyResult(mappedState, result.lightingValues)
            } else result
            // Repeats of the stored state stop here, so the states A, A, B send a lux sample and
            // start a coroutine only for the first A and for B.
            if (state.cannyState == this.cannyResult?.cannyState) return
            this.cannyResult = state
            val cannyState = state.cannyState
            // The log tag and message are built but not written anywhere.
            simpleClassName(this)
            "GPA CannyState: $cannyState"
            sendClientLuxData(cannyState.eventName, state.lightingValues)
            launch {
                CannyStateCoroutine(this@GpaScannerImpl, cannyState)()
            }
        }
    }

    internal suspend fun checkEncodeFrame(frame: LightingEvent) {
        // Only encodes a frame if a flash has ended since the last encoded frame: after two
        // onFlashEnd calls, the next two frames are encoded and the third is not.
        if(pendingFrames.get() != 0) {
            simpleClassName(this)
            pendingFrames.decrementAndGet()
            val seq = flashingManager.nextSequence()
            encoderActions.emit(StateEvent.EncodeFrame(frame, false, seq))
            emitSelfieFrameIfRequired(frame, FRAME_LIMIT)
        }
    }

    internal suspend fun checkEncodeSupplementaryFrame(frame: LightingEvent) {
        // Does nothing unless the state holder reports that it is running; the true flag marks
        // these frames as supplementary.
        if (!stateHolder.isRunning()) return
        simpleClassName(this)
        gpaViewActions.emit(DistanceEvent.SupplementaryFrame)
        val seq = flashingManager.nextSequence()
        encoderActions.emit(StateEvent.EncodeFrame(frame, true, seq))
    }

    /**
     * The UI hears about flashing before the camera is prepared, and SetFlashing(true) goes out
     * last, after the manager has the average camera and renderer frame rates.
     */
    internal suspend fun startFlashing() {
        // The log tag and message are built but not written anywhere.
        simpleClassName(this)
        "*** START FLASHING *** ${cameraFPS.value}"
        gpaViewActions.emit(DistanceEvent.FlashingStarted)
        cameraActions.emit(CameraAction.PrepareFlashing)

        stateHolder.markFlashing()

        flashingManager.updateLighting(
            cameraFPS.value.average.toFloat(),
            rendererFPS.value.average.toFloat()
        )

        // If no lighting result has arrived yet, no "flashing_start" sample is sent.
        cannyResult?.lightingValues?.let {
            sendClientLuxData("flashing_start", it)
        }

        cameraActions.emit(CameraAction.SetFlashing(true))
    }

    internal suspend fun updateDebugOutput() {
        if (debugOutput.isEnabled()) {
            lightingDetector.status?.let { debugInfo ->
                lightingDetectorDebug.emit(debugInfo)
            }
        }
    }

    internal suspend fun sendFrameActions() {
        val currentLux = lightingDetector.lightLevel.toDouble()
        // Compares with the last emitted value, so slow drift within 1e-07 per read never raises
        // LuxChanged until the total change goes past that tolerance.
        if (!lastLuxValue.isTolerantlyEqualTo(currentLux, 1e-07)) {
            gpaViewActions.emit(DistanceEvent.LuxChanged(currentLux))
            lastLuxValue = currentLux
        }
        // The lighting score is sent only while debug output is enabled, just like the detector
        // status in updateDebugOutput.
        if (debugOutput.isEnabled()) {
            gpaViewActions.emit(DistanceEvent.LightingDebug(lightingDetector.score))
        }
    }

    private suspend fun sendClientLuxData(cannyState: String, lightingValues: Stage) {
        // Send the client lux values to the streamer.
        val sample = TimedSample(
            lightingValues,
            System.currentTimeMillis(),
            cannyState,
            lightingDetector.lightLevel
        )
        // Emitting from a separate coroutine means the caller does not suspend while the
        // streamer's flow is busy.
        launch {
            streamerAction.emit(FrameEvent.Sample(sample))
        }
    }

    /**
     * These four wrappers run a helper object built from this scanner and the action, and return
     * whatever its invoke returns.
     */
    internal suspend fun startAnalysis(action: GpaAction.ProcessCannyFrame) = StartAnalysisCoroutine(this, action)()

    internal suspend fun handleFace(action: GpaAction.ProcessFlashingFrame) = HandleFaceCoroutine(this, action)()

    internal suspend fun emitState(action: GpaAction.SendView) = EmitStateCoroutine(this, action)()

    /** Leaving the idle state starts the flashing. */
    internal suspend fun handleStop() = StartFlashingCoroutine(this)()

    companion object{
        // Passed to emitSelfieFrameIfRequired in checkEncodeFrame; it has the same value as
        // frameLimit, which getFrameLimit returns.
        const val FRAME_LIMIT = 4
    }
}
