/*
 * Keeps one shared store of capture state for the SDK: state flows that hold the latest value
 * (frame source, sizes, orientations, boxes, results, texts) and shared flows that pass one-off
 * events to whoever is collecting at that moment. Producers write through `value` or `tryEmit` and
 * consumers collect; the class holds no logic beyond `reset`, which clears three frame-related
 * entries. `currentState` is passed in by the caller, so its owner and starting value come from
 * outside.
 */
package com.jallelor.sdk.scanstate

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.cameray.CameraSdk
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.session.SessionConfig
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.events.AlignmentEvent
import com.jallelor.sdk.model.CameraAction
import com.jallelor.sdk.model.CaptureResult2
import com.jallelor.sdk.events.CompletionEvent
import com.jallelor.sdk.model.DistanceEvent
import com.jallelor.sdk.model.ErrorEvent
import com.jallelor.sdk.model.ErrorState
import com.jallelor.sdk.events.FaceEvent
import com.jallelor.sdk.events.FeedbackEvent
import com.jallelor.sdk.scanner.FrameEvent
import com.jallelor.sdk.events.LivenessEvent
import com.jallelor.sdk.model.MotionEvent
import com.jallelor.sdk.model.OverlayEvent
import com.jallelor.sdk.model.PitchEvent
import com.jallelor.sdk.model.PositionEvent
import com.jallelor.sdk.model.ProgressState
import com.jallelor.sdk.events.QualityEvent
import com.jallelor.sdk.model.ScanPhase
import com.jallelor.sdk.model.StateEvent
import com.jallelor.sdk.state.StateHub
import com.jallelor.sdk.impl.helpers.FpsMetricData
import com.jallelor.sdk.frame.FrameSource
import com.jallelor.sdk.frame.LightingEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Concrete implementation of [StateHub].
 *
 * Holds every [MutableStateFlow] / [MutableSharedFlow] declared in the interface.
 */
class CaptureStateHolder(override val currentState: MutableStateFlow<JalleLorState>) : StateHub {
    /**
     * The fields down to `captureSession` are state flows: each starts at the default shown, keeps
     * only its latest value, hands that value to a new collector at once, and ignores a set that
     * equals the current value.
     */
    override val faceState = MutableStateFlow<ClaimResponse?>(null)
    override val frameSource = MutableStateFlow<FrameSource?>(null)
    override val previewSize = MutableStateFlow<Size?>(null)
    /**
     * Declared as a shared flow but built as a `MutableStateFlow`, so it still keeps one value,
     * drops equal repeats and its `tryEmit` always succeeds, but code using this declared type
     * cannot read `value` without a cast.
     */
    override val retryCount: MutableSharedFlow<Int?> = MutableStateFlow(null)
    override val sessionConfig = MutableStateFlow<SessionConfig?>(null)
    override val statusMessage = MutableStateFlow<String?>(null)
    /**
     * The four box fields (`overlayBox`, `faceBox`, `landmarkBox`, `targetBox`) start from equal
     * non-null `FpsMetricData` values, so collectors never receive null from them.
     */
    override val overlayBox = MutableStateFlow(FpsMetricData(20.0, 20.0, 20.0, 0))
    override val cameraState = MutableStateFlow<CameraSdk?>(null)
    override val deviceOrientation = MutableStateFlow<Orientation?>(null)
    override val sensorOrientation = MutableStateFlow<Orientation?>(null)
    override val errorState = MutableStateFlow<ErrorState?>(null)
    override val captureResult = MutableStateFlow<CaptureResult2?>(null)
    override val faceBox = MutableStateFlow(FpsMetricData(20.0, 20.0, 20.0, 0))
    override val analysisSize = MutableStateFlow<Size?>(null)
    override val progressState = MutableStateFlow<ProgressState?>(null)
    override val promptText = MutableStateFlow<String?>(null)
    override val landmarkBox = MutableStateFlow(FpsMetricData(20.0, 20.0, 20.0, 0))
    override val targetBox = MutableStateFlow(FpsMetricData(20.0, 20.0, 20.0, 0))
    override val frameBitmap = MutableStateFlow<Bitmap?>(null)
    override val frameCount = MutableStateFlow<Int?>(null)
    override val message = MutableStateFlow("")
    /**
     * Starts at 10_000, which is ten seconds if read as milliseconds.
     */
    override val timeoutMillis = MutableStateFlow(10_000L)
    /**
     * Starts with a `SensorTypes` built from an empty set rather than null.
     */
    override val captureSession = MutableStateFlow(SensorTypes(emptySet()))
    /**
     * The shared flows from here on, except `overlayEvents`, have no replay, so a collector that
     * subscribes late misses anything already emitted. With `DROP_OLDEST`, `tryEmit` never fails
     * or suspends; once a slow collector falls behind by more than the buffer, the oldest
     * undelivered item is discarded. With a capacity of 1, only the newest texture is kept.
     */
    override val textureFrames = MutableSharedFlow<SurfaceTexture?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val textEvents = MutableSharedFlow<String?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val faceFeatures = MutableSharedFlow<FaceFeature?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Ten buffered slots here and in `positionEvents`, against three for most other event flows.
     */
    override val resultEvents = MutableSharedFlow<SensorEvent?>(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * 4 * 9 gives 36 buffered slots, the largest buffer here, shared by `qualityEvents` and
     * `frameEvents`.
     */
    override val stateEvents = MutableSharedFlow<StateEvent?>(extraBufferCapacity = 4 * 9, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val feedbackEvents = MutableSharedFlow<FeedbackEvent?>(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val qualityEvents = MutableSharedFlow<QualityEvent?>(extraBufferCapacity = 4 * 9, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val frameEvents = MutableSharedFlow<FrameEvent?>(extraBufferCapacity = 4 * 9, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val livenessEvents = MutableSharedFlow<LivenessEvent?>(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val sessionEvents = MutableSharedFlow<CameraAction?>(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val pitchEvents = MutableSharedFlow<AlignmentEvent?>(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val lightingEvents = MutableSharedFlow<LightingEvent?>(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val errorEvents = MutableSharedFlow<ErrorEvent?>(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val completionEvents = MutableSharedFlow<CompletionEvent?>(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val visibilityEvents = MutableSharedFlow<ScanPhase?>(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val distanceEvents = MutableSharedFlow<DistanceEvent?>(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val positionEvents = MutableSharedFlow<PositionEvent?>(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val pitchEvents2 = MutableSharedFlow<PitchEvent?>(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val motionEvents = MutableSharedFlow<MotionEvent?>(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * The only shared flow with replay: a new collector first gets the last three emitted
     * overlays, and up to 3 + 3 = 6 items are held before the oldest is dropped.
     */
    override val overlayEvents = MutableSharedFlow<OverlayEvent?>(replay = 3, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val faceEvents = MutableSharedFlow<FaceEvent?>(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * The two nulls sent to `textureFrames` and `faceFeatures` reach only current collectors and
     * are not stored, since those flows have no replay. `frameSource` is a state flow, so its
     * value becomes null, and a collector sees nothing new if it was already null. Every other
     * field keeps its value.
     */
    override fun reset() {
        this.textureFrames.tryEmit(null)
        this.faceFeatures.tryEmit(null)
        this.frameSource.tryEmit(null)
    }
}
