/*
 * Runs a face-liveness scan by feeding camera frames through a CoreScanner and turning its results
 * and callbacks into emissions on shared flows. At start-up it begins sensor sampling, binds the
 * state holder, and launches collectors that rebuild the CoreScanner whenever the preview size or
 * relative orientation changes. They also keep the display frame size current and report
 * non-portrait display orientations as errors. Camera frames enter through onNewFrame and go to
 * the encoder, while processFrame maps the core's verdict onto the view state. CoreScanner
 * callbacks arrive through LegacyListener, which launches coroutines to emit on the flows.
 */
package com.jallelor.sdk.scanstate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.canny.CannyState
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.core.CoreScanner
import com.jallelor.sdk.core.exception.InvalidOptionsException
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.frame.Frame
import com.jallelor.sdk.frame.LightingEvent
import com.jallelor.sdk.frame.FrameSource
import com.jallelor.sdk.impl.helpers.simpleClassName
import com.jallelor.sdk.events.AlignmentEvent
import com.jallelor.sdk.model.CaptureResult2
import com.jallelor.sdk.events.CompletionEvent
import com.jallelor.sdk.analysis.FaceAnalyzer
import com.jallelor.sdk.scanner.FrameEvent
import com.jallelor.sdk.model.MotionEvent
import com.jallelor.sdk.model.PitchEvent
import com.jallelor.sdk.model.ProgressState
import com.jallelor.sdk.sensors.SensorSampler
import com.jallelor.sdk.model.StateEvent
import com.jallelor.sdk.model.fromPath
import com.jallelor.sdk.preferences.UserPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull

internal class LAScannerImpl(
    private val context: Context,
    cameraInfo: FrameSource,
    claimResponse: ClaimResponse,
    private val faceDetector: FaceAnalyzer,
    private val cropRectLA: MutableStateFlow<ProgressState>,
    private val cameraEvents: MutableSharedFlow<AlignmentEvent>,
    private val cameraPreviewSize: StateFlow<Size?>,
    private val laViewState: MutableStateFlow<CaptureResult2?>,
    private val laViewActions: MutableSharedFlow<PitchEvent>,
    private val laProcessProgress: MutableSharedFlow<MotionEvent>,
    private val rendererDisplay: StateFlow<Size?>,
    displayOrientation: StateFlow<Orientation?>,
    relativeOrientation: StateFlow<Orientation?>,
    scannerEvents: MutableSharedFlow<CompletionEvent>,
    private val encoderActions: MutableSharedFlow<StateEvent>,
    streamerActions: MutableSharedFlow<FrameEvent>,
    private val frameCount: MutableStateFlow<Int?>,
    selfieBitmap: MutableStateFlow<Bitmap?>,
    faceFeatureFlow: MutableSharedFlow<FaceFeature?>,
    private val sensorSampler: SensorSampler,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : FaceScannerBase(context, cameraInfo, claimResponse, faceDetector,
    displayOrientation,
    scannerEvents, streamerActions, faceFeatureFlow, selfieBitmap, defaultDispatcher) {

    private val userPreferences = UserPreferences(context)

    override val frameSkip = 3

    private val legacyListener = LegacyListener()

    private var coreScanner: CoreScanner? = null

    private var frameSize: Size? = null // cached size of area from display rectangle

    init {
        // The interval is converted from seconds to milliseconds, so 2 seconds becomes 2000.
        sensorSampler.start((claimResponse.config!!.intervalSeconds * 1_000).toLong(), claimResponse.config!!.sensorWindow)
        stateHolder.bind(claimResponse.stateSource)
        launch {
            // Once both flows hold a non-null value, combine emits a new pair whenever either one
            // changes, and each pair builds a fresh CoreScanner.
            cameraPreviewSize.filterNotNull().combine(relativeOrientation.filterNotNull()) { r, or -> r to or }.collect { (previewSize, orientation) ->
                CoreScanner(
                    context,
                    cameraInfo,
                    previewSize,
                    frameSize ?: context.resources.displayMetrics.run { Size(widthPixels, heightPixels) },
                    claimResponse.config!!,
                    legacyListener,
                    orientation
                ).also {
                    // The previous scanner is stopped before it is replaced, so only the newest
                    // one keeps receiving callbacks, and its frame count is published.
                    coreScanner?.stop()
                    coreScanner = it
                    frameCount.emit(it.frameCount)
                }
            }
        }
        launch {
            rendererDisplay.filterNotNull().collect { rect ->
                frameSize = rect
                // A scanner built later picks up frameSize through its constructor, so this only
                // updates the scanner that already exists.
                coreScanner?.setFrameSize(frameSize)
            }
        }
        launch {
            // only a known, non-portrait orientation is reported
            displayOrientation.filter { it?.isPortrait() == false }.collect {
                // An error is emitted each time a non-portrait value arrives; a null orientation
                // fails the filter because null?.isPortrait() is null, not false.
                emitError(InvalidOptionsException(this@LAScannerImpl.context, "Liveness Assurance is currently only supported in portrait orientation (currently: $it)"))
            }
        }
    }

    /**
     * The sensors, the core scanner and the face detector are stopped first, and the base class
     * teardown runs last.
     */
    override fun doStop() {
        sensorSampler.stop()
        coreScanner?.stop()
        faceDetector.stop()
        super.doStop()
    }

    override suspend fun onNewFrame(frame: LightingEvent) {
        // Canny processing runs on every frame while the job is active, even before the state
        // holder reports ready.
        if (!job.isActive) return
        processFrameForCanny(frame)
        if (!stateHolder.isReady()) return
        simpleClassName()
        // The frame goes as a supplementary frame: the screen asks the user to hold still until the
        // core's verdict.
        if (laViewState.value != CaptureResult2.FINISHED) laViewActions.emit(PitchEvent.SupplementaryFrame)

        // Nothing is sent to the encoder until a scanner exists; inside run, frameCount resolves
        // to the scanner's own property, and the true flag marks a frame from the camera stream.
        coreScanner?.run {
            encoderActions.emit(StateEvent.FrameReady(frame, true, frameCount))
        }
    }

    override suspend fun processFrame(
        frame: LightingEvent,
        bitmap: Bitmap,
        faceFeature: FaceFeature?,
    ) {
        // With no scanner, the result is null and falls back to the no-face path before mapping.
        val faceRect = Rect(0, 0, bitmap.width, bitmap.height) // the whole bitmap is passed as the face area
        val captureResult2 = coreScanner?.processFrame(frame, bitmap, faceFeature, faceRect)
            .let { fromPath(it ?: CannyState.NO_FACE_PATH) }
        laViewState.emit(captureResult2)
        // The core's verdict goes to the screen: FINISHED is a success, TIMEOUT a failure.
        if (captureResult2 != CaptureResult2.FINISHED && captureResult2 != CaptureResult2.TIMEOUT) return
        // The result is true for FINISHED and false for TIMEOUT; any other verdict stops after the
        // view-state update above.
        laViewActions.emit(PitchEvent.LivenessResult(captureResult2 == CaptureResult2.FINISHED))
    }


    /**
     * The core calls these methods without suspending, so each one launches a coroutine to do its
     * flow emissions.
     */
    private inner class LegacyListener : CoreScanner.Listener {
        // Serialises requested frames in arrival order (the mutex grants the lock first come, first served).
        private val frameMutex = Mutex()

        override fun onFrameRequested(
            frame: Frame,
            skipStream: Boolean,
            faceProportionalRectF: RectF
        ) {
            // UNDISPATCHED starts the coroutine in the caller's thread right away, so lock
            // requests queue up in callback order.
            launch(start = CoroutineStart.UNDISPATCHED) { frameMutex.withLock {
                stateHolder.markFrameRequested()
                // The frame is still marked as requested even if no scanner exists, but nothing is
                // emitted in that case.
                val scanner = coreScanner ?: return@launch
                // The false flag marks a frame the core requested, in contrast to stream frames
                // from onNewFrame.
                encoderActions.emit(StateEvent.FrameReady(frame, false, scanner.frameCount))
                cameraEvents.emit(AlignmentEvent.FaceRect(faceProportionalRectF))
                laViewActions.emit(PitchEvent.Enabled(skipStream))
                // The cast requires every requested frame to be a LightingEvent.
                emitSelfieFrameIfRequired(frame as LightingEvent, scanner.frameCount)
            } }
        }

        override fun onCropRequested(cropRect: Rect, cropRectFNormalised: RectF) {
            launch {
                cropRectLA.emit(ProgressState(cropRect, cropRectFNormalised))
                laViewActions.emit(PitchEvent.Enabled(false))
                // The Stopped action is emitted after the disabling event, and only when the
                // liveness preference is on.
                if (userPreferences.isLaEnabled()) laViewActions.emit(
                    PitchEvent.Stopped
                )
            }
        }

        override fun drawOverlay(
            parentRect: Rect?,
            targetRect: Rect?,
            faceRect: Rect?,
            cropRect: Rect?
        ) {
            launch {
                // When the preference is off, the screen gets Idle instead of the overlay
                // rectangles.
                val event =
                    if (userPreferences.isLaEnabled()) PitchEvent.Overlay(
                        parentRect,
                        targetRect,
                        faceRect,
                        cropRect
                    ) else PitchEvent.Idle
                laViewActions.emit(event)
            }
        }

        override fun onError(exception: Exception) {
            launch {
                // The core's exception is wrapped so it reaches listeners through the shared error
                // path.
                emitError(UnexpectedErrorException(context, exception))
            }
        }


        override fun onProgressUpdate(progress: Double, total: Double) {
            launch {
                // Progress and total are forwarded unchanged, so any ratio between them is left to
                // collectors.
                laProcessProgress.emit(MotionEvent(progress, total))
            }
        }
    }

}
