package com.jallelor.sdk.model

import android.graphics.Rect
import android.graphics.RectF
import com.jallelor.sdk.frame.Frame
import com.jallelor.sdk.frame.LightingEvent

/** Overlay commands for the capture screen. */
sealed class OverlayEvent {
    object Hide : OverlayEvent()
    object Close : OverlayEvent()
}

/** The crop of the liveness scan: in preview pixels and normalised to the frame. */
data class ProgressState(val cropRect: Rect, val cropRectFNormalised: RectF) {
    /** What goes to the server with each frame: the normalised crop. */
    fun progressInfo(): RectF = cropRectFNormalised
}

/** Steps of the flash-colour scan's start. */
enum class ScanPhase {
    TAP_TO_START,
    READY,
    COUNTDOWN_COMPLETE,
}

/** Progress of the liveness scan. */
data class MotionEvent(val progress: Int, val total: Int)

/** View state of the flash-colour scan. */
sealed class ErrorState

/** View state of the liveness scan. */
sealed class CaptureResult2

/** View actions of the flash-colour scan. */
sealed class DistanceEvent

/** Colour flashes for the screen. */
sealed class PositionEvent

/** View actions of the liveness scan. */
sealed class PitchEvent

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
sealed class CameraAction

/** Lighting problems found in a frame. */
sealed class ErrorEvent
