/*
 * Streams encoded camera frames and related requests to a server over one socket and relays the
 * server's replies to a Listener. connect() opens the Connection, whose incoming bytes go through
 * handleData into the PacketChannel. The PacketDispatcher then routes each decoded packet by its
 * class to handleResult, handleServerError or forwardPacketReady. Outgoing requests all pass
 * through sendPacket, which can attach a callback run on the server's ack. sendVideoFrame expects
 * configureSource to have set a source first, since it dereferences videoSource.source with !!.
 */
package com.jallelor.sdk.socket

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import com.jallelor.sdk.cameray.CameraSource
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.connection.Connection
import com.jallelor.sdk.connection.ConnectionListener
import com.jallelor.sdk.core.FrameType
import com.jallelor.sdk.core.Trace
import com.jallelor.sdk.core.TraceEvent
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.NetworkException
import com.jallelor.sdk.core.exception.ServerException
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.encoder.EncoderType
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.payload.ClientStartRequest
import com.jallelor.sdk.payload.PacketResult
import com.jallelor.sdk.packet.Packet
import com.jallelor.sdk.protocol.PacketCodec
import com.jallelor.sdk.protocol.Request
import com.jallelor.sdk.protocol.ResultParser
import com.jallelor.sdk.scanstate.NetworkConfig
import com.jallelor.sdk.scanstate.SensorSample
import com.jallelor.sdk.sampling.TimedSample
import com.jallelor.sdk.session.FpsReporter
import com.jallelor.sdk.streaming.AckStatus
import com.jallelor.sdk.streaming.PacketDispatcher
import com.jallelor.sdk.streaming.SessionConfig
import com.jallelor.sdk.streaming.VideoSource
import com.jallelor.sdk.transport.PacketChannel

class SocketClient internal constructor(
    private val context: Context,
    url: String,
    token: String,
    options: NetworkConfig.NetworkOptions,
    private val listener: Listener
) {

    interface Listener {
        fun onProgress(progress : Double)
        fun onResult(response: ClaimResponse)
        fun onError(ex : JalleLorException)
        fun onPacket(result: PacketResult)
        fun onStarted()
        fun onDisconnected()
        fun onConnected()
        fun onConnecting()
    }

    companion object {
        /**
         * Given to the PacketChannel together with onTimeout, which closes the socket and reports
         * an error when the timer fires.
         */
        private const val ACK_TIMEOUT_SECONDS = 5
        private val TAG = ("\uD83D\uDD0C " + SocketClient::class.java.simpleName)
    }

    /**
     * Its token is appended to the socket URL, stamped on requests and used when sealing frame
     * data.
     */
    private val session: SessionConfig = SessionConfig(token, options)

    /**
     * buildUrl reads session.token, so session must be declared above this line; property
     * initializers run top to bottom, and reordering them would read session before it is set.
     */
    private val connection: Connection = Connection(buildUrl(url), context, options)

    private val videoSource = VideoSource()

    /**
     * The same PacketCodec object fills both codec parameters, and the dispatcher maps each server
     * packet class to the private handler that casts and processes it.
     */
    private val sender: PacketChannel = PacketChannel(
        options,
        ACK_TIMEOUT_SECONDS,
        ::onTimeout,
        PacketCodec,
        PacketCodec,
        PacketDispatcher(
            hashMapOf(
                Packet.Result::class to { packet: Packet -> handleResult(packet as Packet.Result) },
                Packet.Error::class to { packet: Packet -> handleServerError(packet as Packet.Error) },
                Packet.Progress::class to { packet: Packet -> forwardPacketReady(packet as Packet.Progress) }
            )
        )
    )

    private fun openConnection() {
        connection.connect(object : ConnectionListener.Callbacks {
            override fun onOpen() {
                listener.onConnected()
            }
            override fun onReady() {
                // Once the connection is ready, any pending timer is cancelled before the listener
                // learns the stream has started.
                sender.cancelTimer()
                listener.onStarted()
            }
            override fun onClosed(reason: String, code: Int) {
            }
            override fun onFailure(errorMessage: String) {
                listener.onError(NetworkException(context, errorMessage))
            }
            override fun onMessage(data: ByteArray) {
                handleData(data)
            }
        })
        // Reported only after connect() has been issued on the Connection.
        listener.onConnecting()
    }

    @Synchronized
    fun connect() {
        openConnection()
    }

    @Synchronized
    fun close(reason: String? = null) {
        // The timer is cancelled first so it cannot fire during teardown, and the listener is told
        // before the connection closes.
        sender.cancelTimer()
        listener.onDisconnected()
        connection.close(reason)
    }

    @Synchronized
    fun sendPing(token: String?) {
        // Unlike sendVideoFrame, which throws, a ping while disconnected is silently dropped.
        if (!connection.isConnected) {
            return
        }
        // The ping ack needs no handling
        sendPacket(Request.Ping(token)) { }
    }

    @SuppressLint("DefaultLocale")
    @Synchronized
    @Throws(JalleLorException::class)
    fun sendVideoFrame(
        data: ByteArray,
        timestamp: Long?,
        sensorData: List<SensorSample>?,
        faceRect: RectF?,
        extra: String?,
        encoderType: EncoderType,
        frameType: FrameType,
        requestProgress: Boolean,
        telemetry: FpsReporter.TelemetryReport?
    ) {
        if (!connection.isConnected) {
            throw NetworkException(context, "Cannot send video (socket not connected)")
        }
        // The frame carries the next sequence number, for example 5 when sender.sequence is 4, and
        // the counter only advances after the send. encodeFrame runs while these arguments are
        // built, so a sealing failure throws before anything is sent or counted.
        val packet = Request.VideoFrame(
            session.token,
            sender.timeout,
            videoSource.source!!,
            videoSource.quality,
            encoderType,
            sender.sequence + 1,
            requestProgress,
            sensorData,
            frameType,
            faceRect,
            timestamp,
            extra,
            encodeFrame(data, requestProgress)
        )
        // Counts the raw size of the frame, before sealing.
        sender.addElapsed(data.size.toLong())
        // Telemetry goes out ahead of the frame, and only when progress is requested and a report
        // is present.
        if (requestProgress) {
            telemetry?.let {
                sendPacket(Request.Telemetry(it))
            }
        }
        Trace.log(TraceEvent.AND6)
        // On the frame's ack the frame is counted and the recomputed progress is reported.
        sendPacket(packet) { _ ->
            sender.countAckedFrame()
            listener.onProgress(progress)
        }
        sender.advanceSequence()
    }

    @Synchronized
    fun sendLuxData(luxData: TimedSample) {
        if (!connection.isConnected) {
            return
        }
        sendPacket(Request.Lux(luxData))
    }

    @Synchronized
    fun sendClientStart(clientStartPacket: ClientStartRequest) {
        if (!connection.isConnected) {
            return
        }
        Trace.log(TraceEvent.AND7)
        // The ack payload of the start request is parsed. Success delivers the claim response, and
        // failure delivers the parsed error.
        sendPacket(Request.ClientStart(clientStartPacket, ProtoJsonConverter.getRequestHeadersJson(context, session.token, clientStartPacket.internalOptions))) { ack ->
            when (val r = ResultParser.parse(context, ack.payload)) {
                is ResultParser.Success -> {
                    listener.onResult((r).value)
                }
                is ResultParser.Failure -> {
                    listener.onError((r).error)
                }
            }
        }
    }

    private fun forwardPacketReady(packet: Packet.Progress) {
        // Each progress packet re-arms the response timeout, so a server that keeps reporting
        // progress keeps the session alive.
        sender.scheduleResponseTimeout()
        sender.setProgressPercent(packet.percent)
        listener.onProgress(progress)
    }

    private fun onTimeout(reason: String?) {
        // close() cancels the timer and reports the disconnect before the timeout error reaches
        // the listener.
        close(reason)
        IPLog.e(TAG, "Socket timeout")
        listener.onError(NetworkException(context, "Socket timeout"))
    }

    /**
     * Blends the two sender values: with progressRatio 0.4 and progressValue 0.5 the result is 0.4
     * + 0.6 * 0.5 = 0.7. A value of 0 yields the ratio itself, and a value of 1 yields 1.0.
     */
    val progress: Double
        get() {
            val r = sender.progressRatio
            return r + (1 - r)*sender.progressValue
        }

    private fun encodeFrame(data: ByteArray?, requestProgress: Boolean): ByteArray? {
        try {
            // A null input returns null without sealing. A crypto failure is logged and rethrown
            // as UnexpectedErrorException.
            return sender.sealData(data ?: return null, requestProgress, session.token)
        } catch (e: CryptoException) {
            e.printStackTrace()
            throw UnexpectedErrorException(context, e)
        }
    }

    private fun buildUrl(url: String?): String {
        return url + "/" + session.token
    }

    private fun sendPacket(packet: Request, ack: ((Packet.Response) -> Unit)? = null) {
        Trace.log(TraceEvent.AND8)
        // Send failures reported by the channel reach the listener as UnexpectedErrorException.
        // The ack callback is optional.
        sender.sendPacket(
            packet,
            connection,
            ack,
            {e -> listener.onError(UnexpectedErrorException(context, e))})
    }

    fun setFrameTotal(frameTotal: Int) {
        sender.setFrameTotal(frameTotal)
    }

    fun configureSource(source: CameraSource?, quality: Int) {
        videoSource.configure(source, quality)
    }

    private fun handleData(data: ByteArray) {
        // Bytes that the channel cannot decode or dispatch are reported as
        // UnexpectedErrorException.
        sender.receivePacket(
            data,
            { ex ->
                listener.onError(UnexpectedErrorException(context, ex))
            })
    }

    private fun handleServerError(packet: Packet.Error) {
        // A server error ends the wait for a response, and its message is wrapped in a
        // ServerException.
        sender.cancelTimer()
        listener.onError(ServerException(context, packet.message))
    }

    private fun handleResult(packet: Packet.Result) {
        // The timer is cancelled and the result is acknowledged to the server with its own
        // sequence number before the listener receives it.
        sender.cancelTimer()
        val result = PacketResult(packet.data, packet.status, session.token)
        sendPacket(Request.ResultAck(AckStatus.success(), packet.sequence))
        listener.onPacket(result)
    }
}
