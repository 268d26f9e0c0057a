package com.jallelor.sdk.codec

import com.jallelor.sdk.packet.Packet
import com.jallelor.sdk.packet.PacketRequest

/** Turns requests into wire bytes (tagged with their request id) and wire bytes into packets. */
interface PacketParser {
    fun serialize(packet: PacketRequest, requestId: Int): ByteArray

    fun parse(data: ByteArray): Packet
}

/** Describes a request in words, for the timeout report. */
fun interface MessageBuilder {
    fun build(packet: PacketRequest): String
}
