package com.jallelor.sdk.model

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.events.FaceEvent
import com.jallelor.sdk.frame.ExifData
import com.jallelor.sdk.frame.Frame
import com.jallelor.sdk.frame.LightingEvent
import com.jallelor.sdk.impl.ui.FullScreenActivity.ScanState

/** Overlay commands for the capture screen. */
sealed class OverlayEvent {
    /** The capture is busy: the screen must stay up. */
    object Busy : OverlayEvent()
    object Hide : OverlayEvent()
    object Close : OverlayEvent()
}

/** The crop of the liveness scan: in preview pixels and normalised to the frame. */
data class ProgressState(val cropRect: Rect, val cropRectFNormalised: RectF) {
    /** What goes to the server with each frame: the normalised crop. */
    fun progressInfo(): RectF = cropRectFNormalised

    /** The crop in preview pixels, as the renderer draws it. */
    val previewRect: Rect get() = cropRect
}

/** Steps of the flash-colour scan's start. */
enum class ScanPhase {
    TAP_TO_START,
    READY,
    COUNTDOWN_COMPLETE,
}

/** Progress of the liveness scan. */
data class MotionEvent(val progress: Double, val total: Double) {
    /** The share done, from 0 to 1; a zero total counts as nothing done. */
    fun progress(): Double = if (total == 0.0) 0.0 else progress / total
}

/** View state of the flash-colour scan: what the frame shows before the flashing starts. */
sealed class ErrorState {
    object NoFace : ErrorState()
    object TooDark : ErrorState()
    object TooBright : ErrorState()
    /** A face in good light, but not facing the screen. */
    object TurnFace : ErrorState()
    /** Face and light are right: the flashing can start. */
    object Ready : ErrorState()
}

/** The capture screen's state for a view state of the flash-colour scan. */
fun ErrorState.toUiState(): ScanState = when (this) {
    ErrorState.NoFace -> ScanState.GPA_NO_FACE
    ErrorState.TooDark -> ScanState.GPA_TOO_DARK
    ErrorState.TooBright -> ScanState.GPA_TOO_BRIGHT
    ErrorState.TurnFace -> ScanState.GPA_TURN_FACE
    ErrorState.Ready -> ScanState.GPA_READY
}

/** View state of the liveness scan, from the path the liveness core reports for a frame. */
enum class CaptureResult2(val path: String) {
    NO_FACE("no_face"),
    SCANNING("scanning"),
    FINISHED("finished"),
    TIMEOUT("timeout"),
}

/** What a liveness view state tells the capture: a timeout ends it with an error, others nothing. */
fun CaptureResult2.toFaceEvent(): FaceEvent? =
    if (this == CaptureResult2.TIMEOUT) FaceEvent.Error(JalleLorException("Liveness scan timed out")) else null

/** The view state of a liveness core path; a path it does not know counts as scanning. */
fun fromPath(path: String): CaptureResult2 =
    CaptureResult2.values().firstOrNull { it.path == path } ?: CaptureResult2.SCANNING

/** View actions of the flash-colour scan. */
sealed class DistanceEvent {
    object ResetRenderer : DistanceEvent()
    object SupplementaryFrame : DistanceEvent()
    object ScanEnded : DistanceEvent()
    /** The screen brightness to set; null leaves it as it is. */
    data class Brightness(private val brightness: Float?) : DistanceEvent() {
        fun brightness(): Float? = brightness
    }
    /** The histogram preview to show; null hides it. */
    data class Histogram(private val bitmap: Bitmap?) : DistanceEvent() {
        fun bitmap(): Bitmap? = bitmap
    }
    object FlashingStarted : DistanceEvent()
    /** The last flash of a colour fades out. */
    object FadeOut : DistanceEvent()
    /** The ambient light changed; [lux] is the new reading. */
    data class LuxChanged(val lux: Double) : DistanceEvent()
    /** The lighting analysis's last score, for the debug read-out. */
    data class LightingDebug(val value: Double?) : DistanceEvent()
}

/**
 * A flash the screen shows: the colour (ARGB) in [width], its brightness (0 to 1) in [height] and
 * how long it shows, in milliseconds, in [rotation]; the accessor names are those the capture
 * screen calls.
 */
open class PositionEvent(private val color: Int, private val brightness: Float, private val durationMillis: Long) {
    fun width(): Int = color
    fun height(): Float = brightness
    fun rotation(): Long = durationMillis
}

/** View actions of the liveness scan. */
sealed class PitchEvent {
    data class LivenessResult(val success: Boolean) : PitchEvent()
    data class OverlayShow(val pitch: Float, val roll: Float, val yaw: Float, val distance: Float) : PitchEvent()
    object OverlayHide : PitchEvent()
    object VibrateError : PitchEvent()
    object SupplementaryFrame : PitchEvent()
    object Unknown : PitchEvent()
    object Stopped : PitchEvent()
    object Idle : PitchEvent()
    /** The screen may ([enabled]) or may not stream the preview. */
    data class Enabled(val enabled: Boolean) : PitchEvent()
    /** The liveness core's guide rectangles, drawn over the preview. */
    data class Overlay(val parentRect: Rect?, val targetRect: Rect?, val faceRect: Rect?, val cropRect: Rect?) : PitchEvent()
}

/** Requests to the encoder. */
sealed class StateEvent {
    /** Encode [frame] as frame number [index]; [isKeyFrame] marks a supplementary frame. */
    abstract class Encode(private val frame: Frame, private val isKeyFrame: Boolean, private val index: Int) : StateEvent() {
        fun frame(): Frame = frame
        fun isKeyFrame(): Boolean = isKeyFrame
        fun frameIndex(): Int = index
    }

    /** A flash-scan frame to encode. */
    class EncodeFrame(frame: LightingEvent, isKeyFrame: Boolean, index: Int) : Encode(frame, isKeyFrame, index)

    /** A liveness-scan frame to encode. */
    class FrameReady(frame: Frame, isKeyFrame: Boolean, index: Int) : Encode(frame, isKeyFrame, index)
}

/** Requests to the camera. */
sealed class CameraAction {
    /** Lock ([exposure] true) or unlock the exposure. */
    data class ExposureEvent(val exposure: Boolean) : CameraAction()
    object ResetEvent : CameraAction()
    object TakePhotoEvent : CameraAction()
    /** A failure to report as a camera error. */
    data class ErrorEvent(val error: Throwable) : CameraAction()
    /** The flashing is about to start: the camera readies its exposure for it. */
    object PrepareFlashing : CameraAction()
    data class SetFlashing(val flashing: Boolean) : CameraAction()
}

/** What the camera tells the lighting analysis. */
sealed class ErrorEvent {
    /** New EXIF exposure data. */
    data class LightingLowEvent(val value: ExifData) : ErrorEvent()
    /** The camera is ready; [value] is its focal length. */
    data class LightingHighEvent(val value: Float) : ErrorEvent()
    /** The exposure lock changed; [value] is whether it is locked. */
    data class LightingErrorEvent(val value: Boolean) : ErrorEvent()
}
