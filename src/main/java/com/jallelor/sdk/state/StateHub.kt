/*
 * Declares the shared flows through which the parts of one capture read and write each other's
 * state. State flows hold the latest value for late readers, while shared flows carry events. Most
 * flows are nullable, so a null can clear them. In the shown code, ScannerContainerImpl waits for
 * non-null faceState and frameSource before it builds its scan, and then feeds that scan from
 * lightingEvents. StreamerImpl consumes frameEvents and emits on livenessEvents.
 */
package com.jallelor.sdk.state

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.cameray.CameraSdk
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.events.AlignmentEvent
import com.jallelor.sdk.events.CompletionEvent
import com.jallelor.sdk.events.FaceEvent
import com.jallelor.sdk.events.FeedbackEvent
import com.jallelor.sdk.events.LivenessEvent
import com.jallelor.sdk.events.QualityEvent
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.frame.FrameSource
import com.jallelor.sdk.frame.LightingEvent
import com.jallelor.sdk.impl.helpers.FpsMetricData
import com.jallelor.sdk.model.CameraAction
import com.jallelor.sdk.model.CaptureResult2
import com.jallelor.sdk.model.DistanceEvent
import com.jallelor.sdk.model.ErrorEvent
import com.jallelor.sdk.model.ErrorState
import com.jallelor.sdk.model.MotionEvent
import com.jallelor.sdk.model.OverlayEvent
import com.jallelor.sdk.model.PitchEvent
import com.jallelor.sdk.model.PositionEvent
import com.jallelor.sdk.model.ProgressState
import com.jallelor.sdk.model.ScanPhase
import com.jallelor.sdk.model.StateEvent
import com.jallelor.sdk.scanner.FrameEvent
import com.jallelor.sdk.scanstate.SensorEvent
import com.jallelor.sdk.scanstate.SensorTypes
import com.jallelor.sdk.session.SessionConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The flows through which the parts of one capture talk to each other.
 */
interface StateHub {
    val currentState: MutableStateFlow<JalleLorState>
    /**
     * ScannerContainerImpl waits for the first non-null claim, paired with frameSource, and picks
     * the scan type from its assurance type.
     */
    val faceState: MutableStateFlow<ClaimResponse?>
    val frameSource: MutableStateFlow<FrameSource?>
    val previewSize: MutableStateFlow<Size?>
    val retryCount: MutableSharedFlow<Int?>
    /**
     * StreamerImpl reads this for the bitrate it sends with a camera rotation. While the value is
     * null, 0 is sent.
     */
    val sessionConfig: MutableStateFlow<SessionConfig?>
    val statusMessage: MutableStateFlow<String?>
    val overlayBox: MutableStateFlow<FpsMetricData>
    val cameraState: MutableStateFlow<CameraSdk?>
    val deviceOrientation: MutableStateFlow<Orientation?>
    val sensorOrientation: MutableStateFlow<Orientation?>
    val errorState: MutableStateFlow<ErrorState?>
    val captureResult: MutableStateFlow<CaptureResult2?>
    val faceBox: MutableStateFlow<FpsMetricData>
    val analysisSize: MutableStateFlow<Size?>
    val progressState: MutableStateFlow<ProgressState?>
    val promptText: MutableStateFlow<String?>
    val landmarkBox: MutableStateFlow<FpsMetricData>
    val targetBox: MutableStateFlow<FpsMetricData>
    val frameBitmap: MutableStateFlow<Bitmap?>
    /**
     * StreamerImpl hands each non-null value to the socket client as the frame total that the
     * progress counts against.
     */
    val frameCount: MutableStateFlow<Int?>
    val message: MutableStateFlow<String>
    val timeoutMillis: MutableStateFlow<Long>
    val captureSession: MutableStateFlow<SensorTypes>
    val textureFrames: MutableSharedFlow<SurfaceTexture?>
    val textEvents: MutableSharedFlow<String?>
    val faceFeatures: MutableSharedFlow<FaceFeature?>
    val resultEvents: MutableSharedFlow<SensorEvent?>
    val stateEvents: MutableSharedFlow<StateEvent?>
    val feedbackEvents: MutableSharedFlow<FeedbackEvent?>
    val qualityEvents: MutableSharedFlow<QualityEvent?>
    /**
     * StreamerImpl turns these events into sends. ScannerContainerImpl passes this flow to the
     * scans retyped through nonNull, since they only send values.
     */
    val frameEvents: MutableSharedFlow<FrameEvent?>
    /**
     * StreamerImpl waits for a subscriber here before it connects, and emits every server callback
     * here.
     */
    val livenessEvents: MutableSharedFlow<LivenessEvent?>
    val sessionEvents: MutableSharedFlow<CameraAction?>
    val pitchEvents: MutableSharedFlow<AlignmentEvent?>
    /**
     * Each non-null value is a camera frame offered to the face scan, subject to the scan's skip
     * count and its limit of frames in hand.
     */
    val lightingEvents: MutableSharedFlow<LightingEvent?>
    val errorEvents: MutableSharedFlow<ErrorEvent?>
    val completionEvents: MutableSharedFlow<CompletionEvent?>
    val visibilityEvents: MutableSharedFlow<ScanPhase?>
    val distanceEvents: MutableSharedFlow<DistanceEvent?>
    val positionEvents: MutableSharedFlow<PositionEvent?>
    val pitchEvents2: MutableSharedFlow<PitchEvent?>
    val motionEvents: MutableSharedFlow<MotionEvent?>
    val overlayEvents: MutableSharedFlow<OverlayEvent?>
    val faceEvents: MutableSharedFlow<FaceEvent?>

    /** Clears the per-frame flows when the capture ends. */
    fun reset()
}
