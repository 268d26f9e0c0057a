package com.jallelor.sdk.packet

/**
 * A message from the server, as the packet parser decodes it.
 */
sealed class Packet {
    /** A message kind the protocol reserves; a client never accepts one. */
    object ReservedPacket : Packet()

    /** The server's answer to the request with the same [id]. */
    data class Response(val id: Int, val payload: ByteArray) : Packet()
}

/** A message to the server. */
interface PacketRequest
