package com.jallelor.sdk.model

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import com.jallelor.sdk.frame.ExifData
import com.jallelor.sdk.frame.Frame
import com.jallelor.sdk.frame.LightingEvent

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
data class MotionEvent(val progress: Int, val total: Int) {
    /** The share done, from 0 to 1; a zero total counts as nothing done. */
    fun progress(): Double = if (total == 0) 0.0 else progress.toDouble() / total
}

/** View state of the flash-colour scan. */
sealed class ErrorState

/** View state of the liveness scan. */
sealed class CaptureResult2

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
}

/** How the renderer and overlay lay out the preview: width, height and rotation. */
open class PositionEvent(private val width: Int, private val height: Int, private val rotation: Int) {
    fun width(): Int = width
    fun height(): Int = height
    fun rotation(): Int = rotation
}

/** View actions of the liveness scan. */
sealed class PitchEvent {
    data class LivenessResult(val success: Boolean) : PitchEvent()
    data class OverlayShow(val pitch: Float, val roll: Float, val yaw: Float, val distance: Float) : PitchEvent()
    object OverlayHide : PitchEvent()
    object VibrateError : PitchEvent()
    object SupplementaryFrame : PitchEvent()
    object Unknown : PitchEvent()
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
