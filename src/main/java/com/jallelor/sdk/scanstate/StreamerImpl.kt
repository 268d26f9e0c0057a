/*
 * Connects the capture's flows to a SocketClient. Each collected FrameEvent becomes a client send,
 * and each SocketClient.Listener callback becomes a LivenessEvent emitted with tryEmit. The class
 * is its own listener, handed to the client when the client is built. start holds back the
 * connection until something subscribes to livenessEvents. doStop closes the client before the
 * coroutine scope stops.
 */
package com.jallelor.sdk.scanstate

import android.content.Context
import android.util.Base64
import com.jallelor.sdk.cameray.CameraSource
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.core.FrameMode
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.encoder.EncoderType
import com.jallelor.sdk.events.LivenessEvent
import com.jallelor.sdk.network.ClaimResult
import com.jallelor.sdk.payload.ClientStartRequest
import com.jallelor.sdk.payload.PacketResult
import com.jallelor.sdk.scanner.FrameEvent
import com.jallelor.sdk.scanner.FrameRequest
import com.jallelor.sdk.scanner.Streamer
import com.jallelor.sdk.session.FpsReporter
import com.jallelor.sdk.session.SessionConfig
import com.jallelor.sdk.socket.SocketClient
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Joins the capture to the server: the controller's frame events go out through the socket
 * client, and what the client hears comes back as stream events.
 */
internal class StreamerImpl(
    context: Context,
    url: String,
    token: String,
    options: NetworkConfig.NetworkOptions,
    private val frameEvents: SharedFlow<FrameEvent?>,
    private val livenessEvents: MutableSharedFlow<LivenessEvent?>,
    private val frameCount: StateFlow<Int?>,
    private val sessionConfig: StateFlow<SessionConfig?>,
    private val fpsReporter: FpsReporter,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BaseCoroutineScope(defaultDispatcher), Streamer, SocketClient.Listener {

    /**
     * This instance is passed as the listener, so every client callback arrives in the overrides
     * below.
     */
    private val client = SocketClient(context, url, token, options, this)

    init {
        // Events are handled one at a time, in the order they arrive.
        launch { frameEvents.collect { handle(it) } }
        // The frames the scan sends are what the progress counts.
        launch { frameCount.filterNotNull().collect { client.setFrameTotal(it) } }
    }

    /** Connects once the capture listens to the stream, so that no stream event is lost. */
    fun start() {
        launch {
            // Suspends until at least one collector is on livenessEvents. An event emitted with
            // nobody subscribed, such as Start, would otherwise be lost.
            livenessEvents.subscriptionCount.first { it > 0 }
            client.connect()
        }
    }

    private fun handle(event: FrameEvent?) {
        try {
            // Rotated sends the bitrate from the current session config, or 0 when no config is
            // set yet.
            when (event) {
                is FrameEvent.Packet -> client.sendClientStart(event.packetSender as ClientStartRequest)
                is FrameEvent.Frame -> send(event.request)
                is FrameEvent.Rotated -> client.configureSource(
                    CameraSource(event.lensFacing, event.angleDegrees),
                    sessionConfig.value?.encoderOptions?.bitRate ?: 0,
                )
                is FrameEvent.Sample -> client.sendLuxData(event.sample)
                // The screen's start and the end of the frames need nothing from the server.
                FrameEvent.ShowUI, FrameEvent.Complete, null -> Unit
            }
        } catch (e: JalleLorException) {
            // Send failures are reported the same way as client errors, as a LivenessEvent.Error.
            onError(e)
        }
    }

    private fun send(request: FrameRequest) {
        // sessionInfo, the Base64 signature or null, and the final flag travel together as one
        // JSON string in the frame's extra field.
        val extra = JSONObject()
            .put("sessionInfo", request.sessionInfo)
            .put("signature", request.signature?.let { Base64.encodeToString(it, Base64.NO_WRAP) } ?: JSONObject.NULL)
            .put("final", request.isFinal)
        // The authentication flag is passed along and also decides whether a telemetry report from
        // fpsReporter goes with the frame. Frames in other modes send null.
        val authentication = request.frameMode == FrameMode.AUTHENTICATION
        client.sendVideoFrame(
            request.bytes,
            request.timestampMs,
            request.sensorSamples,
            request.cropRect,
            extra.toString(),
            EncoderType.H264,
            request.frameMode,
            authentication,
            if (authentication) fpsReporter.createTelemetry() else null,
        )
    }

    override fun onConnecting() = Unit

    /**
     * tryEmit never suspends, so when the flow cannot take an event at once, that event is
     * dropped.
     */
    override fun onConnected() {
        livenessEvents.tryEmit(LivenessEvent.Start)
    }

    override fun onStarted() {
        livenessEvents.tryEmit(LivenessEvent.Stop)
    }

    override fun onResult(response: ClaimResponse) {
        livenessEvents.tryEmit(LivenessEvent.ClaimResponse(response))
    }

    override fun onProgress(progress: Double) {
        livenessEvents.tryEmit(LivenessEvent.Progress(progress))
    }

    /** The server's verdict: a success, or a refusal with the server's feedback code. */
    override fun onPacket(result: PacketResult) {
        // feedbackCode is read only when the result has data, and an empty code becomes null. For
        // example, data {"feedbackCode":"F1"} with status "failure" gives a failed result with
        // feedback "F1".
        val feedback = result.data?.let { JSONObject(it).optString("feedbackCode").takeIf(String::isNotEmpty) }
        // Success requires an exact, case-sensitive match with "success".
        livenessEvents.tryEmit(LivenessEvent.Result(ClaimResult(result.status == SUCCESS, feedback)))
    }

    override fun onError(ex: JalleLorException) {
        livenessEvents.tryEmit(LivenessEvent.Error(ex))
    }

    override fun onDisconnected() = Unit

    override fun doStop() {
        // The socket is closed before the scope's own stop runs.
        client.close("Capture stopped")
        super.doStop()
    }

    private companion object {
        const val SUCCESS = "success"
    }
}
