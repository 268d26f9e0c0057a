package com.jallelor.sdk.packet

/**
 * A message from the server, as the packet parser decodes it.
 */
sealed class Packet {
    /** A message kind the protocol reserves; a client never accepts one. */
    object ReservedPacket : Packet()

    /** The server's answer to the request with the same [id]. */
    data class Response(val id: Int, val payload: ByteArray) : Packet()

    /** The server's verdict on the capture ([status] "success" or "failure"), its [sequence]-th message. */
    data class Result(val data: String?, val status: String, val sequence: Int) : Packet()

    /** The server refused or failed the capture. */
    data class Error(val message: String) : Packet()

    /** How far the server is with the capture, in percent. */
    data class Progress(val percent: Int) : Packet()
}

/** A message to the server. */
interface PacketRequest
