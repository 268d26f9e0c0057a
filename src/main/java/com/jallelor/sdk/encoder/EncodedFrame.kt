package com.jallelor.sdk.encoder

import com.jallelor.sdk.scanner.CapturedFrame

/** The video codec an encoder session uses. */
enum class EncoderType {
    H264,
}

/**
 * An encoded frame: [index] is its place in the capture, [isKey] marks a supplementary frame,
 * [isLast] the capture's last frame. Its time is the moment it left the encoder.
 */
class EncodedFrame(
    private val bytes: ByteArray,
    private val isLast: Boolean,
    val index: Int,
    private val isKey: Boolean,
) : CapturedFrame {
    private val timestampMs = System.currentTimeMillis()

    override fun bytes(): ByteArray = bytes
    override fun timestampMs(): Long = timestampMs
    override fun isSupplementary(): Boolean = isKey
    override fun isFinal(): Boolean = isLast
}
