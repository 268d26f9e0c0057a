/*
 * Sends request packets over a transport and routes parsed responses back to per-request
 * callbacks, keyed by an incrementing request id. A single shared timeout is armed when a callback
 * is registered and re-armed while any callbacks remain pending. When it fires, it reports the
 * last built message. The class also exposes progress counters from SequenceState and a sealing
 * counter from PartSealer. Construction registers the response route on the dispatcher, so
 * responses can only be routed here once the channel exists.
 */
package com.jallelor.sdk.transport

import com.jallelor.sdk.scanstate.NetworkConfig
import com.jallelor.sdk.streaming.PacketDispatcher
import com.jallelor.sdk.streaming.PartSealer
import com.jallelor.sdk.streaming.TimeoutScheduler
import com.jallelor.sdk.codec.MessageBuilder
import com.jallelor.sdk.codec.PacketParser
import com.jallelor.sdk.connection.Transport
import com.jallelor.sdk.errors.SealException
import com.jallelor.sdk.packet.Packet
import com.jallelor.sdk.packet.PacketRequest

internal class PacketChannel(
    options: NetworkConfig.NetworkOptions,
    val timeout: Int,
    private val timeoutAction: (String?) -> Unit,
    private val packetParser: PacketParser,
    private val messageBuilder: MessageBuilder,
    private val packetHandler: PacketDispatcher
) {
    private val progressTracker: SequenceState = SequenceState()
    private val responseHandlers = HashMap<Int, (Packet.Response) -> Unit>()
    /**
     * The value is multiplied by 1000, so a setting of 30 seconds is passed on as 30000.
     */
    private val timeoutScheduler: TimeoutScheduler = TimeoutScheduler(options.timeoutSecs * 1000)
    private val sealer: PartSealer = PartSealer()

    private var lastMessage: String? = null

    /**
     * Half the ratio of acknowledged frames to the frame total set by setFrameTotal: for example,
     * 10 of 20 frames gives 0.5 × 0.5 = 0.25.
     */
    val progressRatio: Double
        get() = (progressTracker.frameCounter.toDouble() / progressTracker.nextIndex) * 0.5

    val progressValue: Double
        get() = progressTracker.scale

    val elapsed: Long
        get() = sealer.sequenceNumber

    val sequence: Int
        get() = progressTracker.eventCounter

    /**
     * Maps the Response packet class on the shared dispatcher to this channel's handler, replacing
     * any earlier entry for that class.
     */
    init {
        packetHandler.handlers[Packet.Response::class] = { packet ->
            handleResponsePacket(packet as Packet.Response)
        }
    }

    fun addElapsed(value: Long) {
        sealer.sequenceNumber += value
    }

    fun setFrameTotal(value: Int) {
        progressTracker.nextIndex = value
    }

    @Throws(SealException::class)
    fun sealData(data: ByteArray, isEncrypted: Boolean, token: String): ByteArray {
        return sealer.seal(data, isEncrypted, token)
    }

    fun sendPacket(
        packet: PacketRequest,
        transport: Transport,
        onResponse: ((Packet.Response) -> Unit)?,
        errorCallback: (Exception) -> Unit
    ) {
        // Every call takes a new id, even when no callback is given, so request ids stay distinct
        // across all sends.
        val requestId = progressTracker.atomicCounter.incrementAndGet()

        // Fire-and-forget packets register no handler, arm no timeout and leave lastMessage
        // unchanged.
        if (onResponse != null) {
            captureResponseHandler(requestId, onResponse)
            setLastMessage(messageBuilder.build(packet))
        }

        try {
            // Send failures go to errorCallback, but any handler registered above stays pending
            // and its timeout stays armed.
            transport.send(packetParser.serialize(packet, requestId))
        } catch (error: Exception) {
            errorCallback(error)
        }
    }

    fun receivePacket(data: ByteArray, errorCallback: (Exception) -> Unit) {
        try {
            packetHandler.dispatch(packetParser.parse(data))
        } catch (error: Exception) {
            errorCallback(error)
        }
    }

    /**
     * Converts a percentage to a fraction: 75 becomes 0.75.
     */
    fun setProgressPercent(value: Int) {
        progressTracker.scale = value.toDouble() / 100
    }

    fun countAckedFrame() {
        progressTracker.nextFrame()
    }

    fun advanceSequence() {
        progressTracker.nextEvent()
    }

    fun cancelTimer() {
        timeoutScheduler.cancel()
    }

    private fun captureResponseHandler(id: Int, handler: (Packet.Response) -> Unit) {
        responseHandlers[id] = handler
        scheduleResponseTimeout()
    }

    fun scheduleResponseTimeout() {
        timeoutScheduler.schedule {
            timeoutAction(lastMessage)
        }
    }

    private fun handleResponsePacket(packet: Packet.Response) {
        // The handler is removed before it is invoked, so a duplicate or unknown id finds no
        // handler and is ignored.
        val handler = responseHandlers[packet.id].also {
            responseHandlers.remove(packet.id)
        }
        // The timeout stays armed while other responses are still awaited
        if (responseHandlers.isEmpty()) {
            cancelTimer()
        } else {
            scheduleResponseTimeout()
        }
        handler?.invoke(packet)
    }

    private fun setLastMessage(message: String) {
        lastMessage = message
    }
}
