package com.jallelor.sdk.session

import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.codec.EncoderOptions

/** The server session a capture's frames belong to, from the claim response. */
data class SessionConfig(val session: ClaimResponse.Session?) {
    /** The server's encoder options, or the defaults when the claim gave no session. */
    val encoderOptions: EncoderOptions get() = session?.encoderOptions ?: EncoderOptions()
}
