// Stand-in for the capture SDK's hardware video encoder session (an H.264 MediaCodec session on a
// device), which cannot run here. It keeps the session's contract: after start() it reports the
// stream header once, then one output per encoded frame (here the frame's pixels as they are), in
// order; stop() ends the session and reports onFinished.
package com.jallelor.sdk.codec

import android.util.Size
import com.jallelor.sdk.encoder.EncoderType
import com.jallelor.sdk.session.SessionConfig

class EncoderSession(
    private val size: Size,
    private val listener: Listener,
    private val config: SessionConfig,
) {
    interface Listener {
        fun onFrameEncoded(output: EncoderOutput)
        fun onFinished()
        fun onError(exception: Exception)
    }

    val type: EncoderType = EncoderType.H264

    @Volatile
    var isRunning: Boolean = false
        private set

    private var headerSent = false

    fun start() {
        isRunning = true
    }

    @Throws(EncoderException::class)
    fun encode(frame: FrameData) {
        if (!isRunning) throw EncoderException("Encoder session is not running")
        if (frame.width != size.width || frame.height != size.height) {
            throw EncoderException("Frame ${frame.width}x${frame.height} does not fit session ${size.width}x${size.height}")
        }
        if (!headerSent) {
            headerSent = true
            val options = config.encoderOptions
            listener.onFrameEncoded(EncoderOutput("H264 ${size.width}x${size.height} ${options.bitRate}bps ${options.frameRate}fps".toByteArray(), true))
        }
        listener.onFrameEncoded(EncoderOutput(frame.pixels, false))
    }

    fun stop() {
        if (!isRunning) return
        isRunning = false
        listener.onFinished()
    }
}
