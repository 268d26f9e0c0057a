package com.jallelor.sdk.claim

import com.jallelor.sdk.assurance.AssuranceType
import com.jallelor.sdk.codec.EncoderOptions

/**
 * The server's answer to a capture claim: which scan to run and the session the frames belong to.
 */
data class ClaimResponse(
    val requestId: String,
    val sessionKey: String,
    val assuranceType: AssuranceType,
    val session: Session?,
    private val lighting: LightingSettings = LightingSettings(),
    val claimId: String = requestId,
    /** The server's tuning of the face detector, when it gives one. */
    val omega: Float? = null,
    /** Whether the app gets a selfie of the capture with the result. */
    val isSelfieRequired: Boolean = false,
    /** The flash-colour scan's flashes: each an index into [flashColors]. */
    val flashSequence: List<Int> = emptyList(),
    /** The colours the flash-colour scan flashes, by name (red, green, blue, white). */
    val flashColors: List<String> = emptyList(),
    /** The liveness scan's settings. */
    val config: Config? = null,
    /** The liveness core's starting state, as the server keeps it. */
    val stateSource: String? = null,
) {
    /**
     * The liveness scan's settings: motion-sensor samples every [intervalSeconds] in windows of
     * [sensorWindow], and the [frameCount] frames the scan sends.
     */
    data class Config(val intervalSeconds: Double, val sensorWindow: Int, val frameCount: Int)

    /** The server's settings for the lighting analysis of the flash-colour scan, by name. */
    data class LightingSettings(val values: Map<String, Double> = emptyMap())

    fun lightingSettings(): LightingSettings = lighting

    data class Session(val sessionInfo: String?, val encoderOptions: EncoderOptions = EncoderOptions())

    fun format(): String = "ClaimResponse: requestId=$requestId assuranceType=$assuranceType"
}
