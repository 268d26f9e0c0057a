/*
 * Routes each incoming packet to the handler registered for its class.
 */
package com.jallelor.sdk.streaming

import com.jallelor.sdk.packet.Packet
import kotlin.reflect.KClass

internal class PacketDispatcher(
    val handlers: HashMap<KClass<out Packet>, (Packet) -> Unit>
) {

    fun dispatch(packet: Packet) {
        // Lookup matches the exact runtime class, so subclasses need their own entries; reserved
        // packets are always rejected.
        if (packet is Packet.ReservedPacket || handlers.contains(packet::class).not()) {
            throw Exception("Received unknown message")
        }
        handlers[packet::class]?.invoke(packet)
    }

}
