package com.jallelor.sdk.codec

/** The video encoder failed on a frame. */
class EncoderException(message: String, cause: Throwable? = null) : Exception(message, cause)

/**
 * One output of the video encoder: the stream header (codec configuration) or an encoded frame.
 */
class EncoderOutput(val data: ByteArray, private val header: Boolean) {
    fun isHeader(): Boolean = header
}

/** How the server wants the video encoded. */
data class EncoderOptions(val bitRate: Int = 2_000_000, val frameRate: Int = 30)

/** A frame's pixels as the encoder takes them. */
class FrameData(val pixels: ByteArray, val width: Int, val height: Int)
