package com.jallelor.sdk.events

import android.graphics.RectF
import com.jallelor.sdk.claim.ClaimResponse as Claim
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.model.PositionEvent
import com.jallelor.sdk.network.ClaimResult
import com.jallelor.sdk.scanner.CapturedFrame

/** What the camera reports to the controller. */
sealed class AlignmentEvent {
    data class Error(val exception: JalleLorException) : AlignmentEvent()
    /** The liveness scan found the face here, normalised to the frame. */
    data class FaceRect(val rect: RectF) : AlignmentEvent()
}

/** A flash of the flash-colour scan: colour [rgb] at brightness [progress] for the given time. */
class EventFlashWithColor(val rgb: Int, val progress: Float, val estimatedDurationMillis: Long) :
    PositionEvent(rgb, progress, estimatedDurationMillis)

/** What the face scanner reports when it ends. */
sealed class CompletionEvent {
    data class Error(val exception: JalleLorException) : CompletionEvent()
}

/** What the encoder reports about its session. */
sealed class FeedbackEvent {
    data class Error(val exception: JalleLorException) : FeedbackEvent()
    /** The encoder session has started. */
    object SessionStarted : FeedbackEvent()
    /** Every frame of the capture has been encoded. */
    object Done : FeedbackEvent()
}

/** An encoded frame ready to be sent. */
data class QualityEvent(val frame: CapturedFrame)

/** What the server stream reports. */
sealed class LivenessEvent {
    object Start : LivenessEvent()
    object Stop : LivenessEvent()
    data class ClaimResponse(val claimResponse: Claim) : LivenessEvent()
    data class Progress(val progress: Double) : LivenessEvent()
    data class Result(val result: ClaimResult) : LivenessEvent()
    data class Error(val exception: JalleLorException) : LivenessEvent()
    object Timeout : LivenessEvent()
}

/** What the capture screen reports. */
sealed class FaceEvent {
    data class Error(val exception: JalleLorException) : FaceEvent()
    object Reset : FaceEvent()
    object Cancel : FaceEvent()
}
