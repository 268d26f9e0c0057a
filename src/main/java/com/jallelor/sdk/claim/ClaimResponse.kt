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
) {
    /** The server's settings for the lighting analysis of the flash-colour scan, by name. */
    data class LightingSettings(val values: Map<String, Double> = emptyMap())

    fun lightingSettings(): LightingSettings = lighting

    data class Session(val sessionInfo: String?, val encoderOptions: EncoderOptions = EncoderOptions())

    fun format(): String = "ClaimResponse: requestId=$requestId assuranceType=$assuranceType"
}
