package com.jallelor.sdk.network

/**
 * The server's verdict on a claim; a refusal carries the server's feedback code.
 */
data class ClaimResult(val success: Boolean, val feedbackCode: String?) {
    fun isSuccess(): Boolean = success

    fun format(): String = if (success) "ClaimResult: success" else "ClaimResult: failure $feedbackCode"
}

/** The client-start request the stream sends once it is connected. */
interface PacketSender
