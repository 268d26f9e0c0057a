/*
 * Serialises and parses one protobuf message by hand: the builder collects count and data,
 * toByteArray sizes the output exactly before writing, and parseFrom reads tags until input ends.
 * Count follows proto3 rules, so zero is never written and reads back the same as absent.
 */
package com.jallelor.sdk.network.model.proto

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.Value
import com.google.protobuf.WireFormat

/**
 * The stream's message, written by hand after its schema:
 *
 *     message AckMessage { int32 count = 1; google.protobuf.Value data = 2; }
 */
class AckMessageOuterClass private constructor() {

    class AckMessage private constructor(val count: Int, val data: Value) {

        fun toByteArray(): ByteArray {
            // The size must match the writes exactly, or a write or checkNoSpaceLeft fails; a zero
            // count adds no bytes, as the write below skips it.
            val size = (if (count != 0) CodedOutputStream.computeInt32Size(COUNT, count) else 0) +
                CodedOutputStream.computeMessageSize(DATA, data)
            val bytes = ByteArray(size)
            CodedOutputStream.newInstance(bytes).run {
                if (count != 0) writeInt32(COUNT, count)
                writeMessage(DATA, data)
                checkNoSpaceLeft()
            }
            return bytes
        }

        class Builder internal constructor() {
            private var count = 0
            private var data: Value = Value.getDefaultInstance()

            fun setCount(count: Int) = apply { this.count = count }
            fun setData(data: Value) = apply { this.data = data }
            fun build() = AckMessage(count, data)
        }

        companion object {
            private const val COUNT = 1
            private const val DATA = 2

            fun newBuilder() = Builder()

            fun parseFrom(bytes: ByteArray): AckMessage {
                val input = CodedInputStream.newInstance(bytes)
                val builder = Builder()
                while (true) {
                    val tag = input.readTag()
                    when {
                        tag == 0 -> return builder.build()
                        // A tag is the field number shifted left three bits, combined with the
                        // wire type: count gives 1 shl 3 or 0 = 8, and data gives 2 shl 3 or 2 =
                        // 18.
                        tag == (COUNT shl 3 or WireFormat.WIRETYPE_VARINT) -> builder.setCount(input.readInt32())
                        tag == (DATA shl 3 or WireFormat.WIRETYPE_LENGTH_DELIMITED) -> builder.setData(Value.parseFrom(input.readBytes()))
                        // Unknown fields are skipped; when skipField returns false, parsing stops
                        // and returns what was read so far.
                        !input.skipField(tag) -> return builder.build()
                    }
                }
            }
        }
    }
}
