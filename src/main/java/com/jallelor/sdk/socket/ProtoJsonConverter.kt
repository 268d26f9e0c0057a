/*
 * Converts between org.json objects and protobuf Struct/Value trees in both directions.
 * jsonToStruct and structToJson recurse through nested objects and arrays using private per-type
 * helpers. The file also builds acknowledgement messages, turns rectangles into JSON arrays and
 * builds request-header JSON. Numbers always pass through double, so integers come back as
 * decimals.
 */
package com.jallelor.sdk.socket

import android.content.Context
import android.graphics.RectF
import com.google.protobuf.ListValue
import com.google.protobuf.NullValue
import com.google.protobuf.Struct
import com.google.protobuf.Value
import com.jallelor.sdk.core.InternalOptions
import com.jallelor.sdk.network.model.proto.AckMessageOuterClass.AckMessage
import com.jallelor.sdk.request.RequestHeaders
import com.jallelor.sdk.sampling.TimedSample
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal object ProtoJsonConverter {

    /**
     * Fills a new JSON object through putLuxData, called with the new object as receiver.
     */
    fun toJson(luxData: TimedSample) = JSONObject().apply {
        putLuxData(luxData)
    }

    /**
     * The ack data is a Struct with a single "received" field. The Long becomes a double, which is
     * exact only up to 2^53.
     */
    fun buildAckMessage(received: Long, count: Int): AckMessage {
        val ackData: Struct = Struct.newBuilder().putFields(
            "received",
            Value.newBuilder().setNumberValue(received.toDouble()).build()
        ).build()
        val value: Value = Value.newBuilder().setStructValue(ackData).build()
        return AckMessage.newBuilder().setCount(count).setData(value).build()
    }

    /**
     * Null and unset values both become JSONObject.NULL. Nested structs and lists recurse, and
     * numbers return as Double, so 3 becomes 3.0.
     */
    fun structToJson(struct: Struct): JSONObject {
        val jsonObject = JSONObject()

        for ((key, v) in struct.fieldsMap) {
            when (v.kindCase) {
                Value.KindCase.NULL_VALUE -> jsonObject.put(key, JSONObject.NULL)
                Value.KindCase.NUMBER_VALUE -> jsonObject.put(key, v.numberValue)
                Value.KindCase.STRING_VALUE -> jsonObject.put(key, v.stringValue)
                Value.KindCase.BOOL_VALUE -> jsonObject.put(key, v.boolValue)
                Value.KindCase.STRUCT_VALUE -> jsonObject.put(key, structToJson(v.structValue))
                Value.KindCase.LIST_VALUE -> jsonObject.put(key, listValueToJsonArray(v.listValue))
                Value.KindCase.KIND_NOT_SET -> jsonObject.put(key, JSONObject.NULL)
                else -> {}
            }
        }

        return jsonObject
    }

    /**
     * The order is left, top, width, height. For example, a rect of (0.25, 0.5, 0.75, 1.0) gives
     * [0.25, 0.5, 0.5, 0.5].
     */
    @Throws(JSONException::class)
    fun rectToJsonArray(cropRectFNormalised: RectF): JSONArray = JSONArray()
        .put(cropRectFNormalised.left.toDouble())
        .put(cropRectFNormalised.top.toDouble())
        .put(cropRectFNormalised.width().toDouble())
        .put(cropRectFNormalised.height().toDouble())

    /**
     * The JSONObject constructor throws JSONException for text that is not a JSON object. Values
     * of any other type are skipped, so their keys are missing from the Struct.
     */
    fun jsonToStruct(jsonString: String): Struct {
        val builder = Struct.newBuilder()

        val jsonObject = JSONObject(jsonString)

        for (key in jsonObject.keys()) {
            val value: Any = jsonObject[key]

            when (value) {
                is Number -> builder.putFields(key, numberToValue(value))
                is Boolean -> builder.putFields(key, booleanToValue(value))
                is String -> builder.putFields(key, stringToValue(value))
                is JSONObject -> builder.putFields(key, objectToValue(value))
                is JSONArray -> builder.putFields(key, arrayToValue(value))
                // The null sentinel is matched by equality, not by type.
                JSONObject.NULL ->  builder.putFields(key, nullToValue())
            }
        }

        return builder.build()
    }

    /**
     * The !! throws NullPointerException when RequestHeaders.create returns null.
     */
    fun getRequestHeadersJson(context: Context, token: String, internalOptions: InternalOptions): JSONObject =
        JSONObject(RequestHeaders.create(context, token, internalOptions)!!)

    private fun numberToValue(number: Number) = Value.newBuilder()
        .setNumberValue(number.toDouble()).build()

    private fun booleanToValue(value: Boolean) = Value.newBuilder()
        .setBoolValue(value).build()

    private fun stringToValue(string: String) = Value.newBuilder()
        .setStringValue(string).build()

    /**
     * Nested objects are serialised to text and parsed again through jsonToStruct.
     */
    private fun objectToValue(obj: JSONObject) = Value.newBuilder()
        .setStructValue(jsonToStruct(obj.toString())).build()

    private fun nullToValue() = Value.newBuilder()
        .setNullValue(NullValue.NULL_VALUE).build()

    /**
     * An empty array yields an empty ListValue. Elements of unmatched types are dropped, so the
     * list can be shorter than the input and later items shift down.
     */
    private fun arrayToValue(array: JSONArray): Value {
        val valueList: MutableList<Value> = mutableListOf()
        val length = array.length()
        if (length > 0) {
            var i = 0
            while (true) {
                val item = when (val value = array[i]) {
                    is Number -> numberToValue(value)
                    is Boolean -> booleanToValue(value)
                    is String -> stringToValue(value)
                    is JSONObject -> objectToValue(value)
                    is JSONArray -> arrayToValue(value)
                    JSONObject.NULL -> nullToValue()
                    else -> null
                }
                item?.let { valueList.add(it) }
                // Increments first, so with a length of 3 the indexes 0, 1 and 2 are read before
                // the loop stops.
                if (++i >= length) {
                    break
                }
            }
        }
        return Value.newBuilder().setListValue(ListValue.newBuilder().addAllValues(valueList)).build()
    }

    private fun listValueToJsonArray(value: com.google.protobuf.ListValue): JSONArray {

        val array = JSONArray()

        // An empty list returns the new empty array at once.
        if (value.valuesList.isEmpty()) {
            return array
        }

        // Each element is read as its own kind, so a mixed list such as [1, "a"] gives
        // [1.0, "a"].
        value.valuesList.forEach {
            when (it.kindCase) {
                Value.KindCase.NULL_VALUE -> array.put(JSONObject.NULL)
                Value.KindCase.NUMBER_VALUE -> array.put(it.numberValue)
                Value.KindCase.STRING_VALUE -> array.put(it.stringValue)
                Value.KindCase.BOOL_VALUE -> array.put(it.boolValue)
                Value.KindCase.STRUCT_VALUE -> array.put(structToJson(it.structValue))
                Value.KindCase.LIST_VALUE -> array.put(listValueToJsonArray(it.listValue))
                Value.KindCase.KIND_NOT_SET -> array.put(JSONObject.NULL)
                else -> {}
            }
        }

        return array
    }
}
