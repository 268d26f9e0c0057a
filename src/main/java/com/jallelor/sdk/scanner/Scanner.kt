package com.jallelor.sdk.scanner

import android.graphics.RectF
import com.jallelor.sdk.assurance.AssuranceType
import com.jallelor.sdk.core.FrameMode
import com.jallelor.sdk.crypto.SigningAlgorithm
import com.jallelor.sdk.frame.LightingEvent
import com.jallelor.sdk.network.PacketSender
import com.jallelor.sdk.sampling.TimedSample
import com.jallelor.sdk.scanstate.SensorSample

/** Opens the capture screen for a claim's assurance type. */
interface AssuranceStarter {
    fun start(assuranceType: AssuranceType)
}

/** The camera feeding the capture. */
interface CameraSource {
    fun stop()
}

/** The video encoder of the capture. */
interface FrameEncoder {
    fun stop()
}

/** The face scanners of the capture. */
interface ScannerContainer {
    fun stop()
}

/** A face scan, fed with the camera's frames. */
interface FaceScanner {
    /** How many frames the scanner may have in hand at once; later ones are dropped meanwhile. */
    fun getFrameLimit(): Int = 1

    /** How many frames are skipped after each one the scanner gets. */
    val frameSkip: Int get() = 0

    suspend fun onNewFrame(frame: LightingEvent)

    fun stop()
}

/** The stream to the server. */
interface Streamer {
    fun stop()
}

/** Signs frames with the device key. */
interface Signer {
    /** The algorithm the key signs with; [SigningAlgorithm.UNSUPPORTED] when there is no key. */
    val securityLevel: SigningAlgorithm

    fun sign(data: ByteArray): ByteArray
}

/** How the app drives a running capture. */
interface ScanController {
    fun cancel()
    fun abort()
}

/** An encoded frame of the capture. */
interface CapturedFrame {
    fun bytes(): ByteArray
    fun timestampMs(): Long
    fun isSupplementary(): Boolean
    fun isFinal(): Boolean
}

/** A frame as it goes to the server, with everything sent along with it. */
data class FrameRequest(
    val bytes: ByteArray,
    val timestampMs: Long,
    val sensorSamples: List<SensorSample>,
    val cropRect: RectF?,
    val signature: ByteArray?,
    val sessionInfo: String,
    val frameMode: FrameMode,
    val isFinal: Boolean,
)

/** What the controller asks of the stream. */
sealed class FrameEvent {
    /** The capture screen can be shown. */
    object ShowUI : FrameEvent()
    /** The stream is connected; [packetSender] starts the client session. */
    data class Packet(val packetSender: PacketSender) : FrameEvent()
    data class Frame(val request: FrameRequest) : FrameEvent()
    /** Every frame has been sent; the server may give its result. */
    object Complete : FrameEvent()
    /** The frames come from the camera of [lensFacing], turned by [angleDegrees]. */
    data class Rotated(val lensFacing: Int, val angleDegrees: Int) : FrameEvent()
    /** A lighting sample of the flash-colour scan. */
    data class Sample(val sample: TimedSample) : FrameEvent()
}
