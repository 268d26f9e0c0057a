package com.jallelor.sdk.protocol

import com.google.protobuf.Value
import com.jallelor.sdk.codec.MessageBuilder
import com.jallelor.sdk.codec.PacketParser
import com.jallelor.sdk.network.model.proto.AckMessageOuterClass.AckMessage
import com.jallelor.sdk.packet.Packet
import com.jallelor.sdk.packet.PacketRequest
import com.jallelor.sdk.socket.ProtoJsonConverter

/**
 * The stream's wire form: every message is an [AckMessage] whose data is a JSON object as a
 * protobuf Struct. The client's requests carry their id as the count and their type in the data.
 * The server answers a request with the request's id and data without a type; its own messages
 * (type result, error or progress) carry their sequence number.
 */
internal object PacketCodec : PacketParser, MessageBuilder {

    override fun serialize(packet: PacketRequest, requestId: Int): ByteArray =
        AckMessage.newBuilder()
            .setCount(requestId)
            .setData(Value.newBuilder().setStructValue(ProtoJsonConverter.jsonToStruct((packet as Request).toJson().toString())).build())
            .build()
            .toByteArray()

    override fun parse(data: ByteArray): Packet {
        val message = AckMessage.parseFrom(data)
        val json = ProtoJsonConverter.structToJson(message.data.structValue)
        return when (json.optString("type")) {
            "" -> Packet.Response(message.count, json.toString().toByteArray())
            "result" -> Packet.Result(json.optJSONObject("data")?.toString(), json.getString("status"), message.count)
            "error" -> Packet.Error(json.optString("message"))
            "progress" -> Packet.Progress(json.getInt("percent"))
            else -> Packet.ReservedPacket
        }
    }

    override fun build(packet: PacketRequest): String = "${(packet as Request).type} request"
}
