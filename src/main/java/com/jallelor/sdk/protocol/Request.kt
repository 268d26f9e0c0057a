/*
 * Builds the client's outgoing messages as JSON. Every subclass adds its own keys through fields
 * after toJson has put the shared "type" key. PacketCodec casts a PacketRequest back to Request,
 * calls toJson and wraps the result in an AckMessage. Nullable values go in as JSONObject.NULL so
 * that their keys are always present, and byte payloads go in as Base64 with no line breaks.
 */
package com.jallelor.sdk.protocol

import android.graphics.RectF
import android.util.Base64
import com.jallelor.sdk.cameray.CameraSource
import com.jallelor.sdk.core.FrameType
import com.jallelor.sdk.encoder.EncoderType
import com.jallelor.sdk.packet.PacketRequest
import com.jallelor.sdk.payload.ClientStartRequest
import com.jallelor.sdk.sampling.TimedSample
import com.jallelor.sdk.scanstate.SensorSample
import com.jallelor.sdk.session.FpsReporter
import com.jallelor.sdk.socket.ProtoJsonConverter
import com.jallelor.sdk.streaming.AckStatus
import org.json.JSONArray
import org.json.JSONObject

/** A message of the client to the capture server; it goes out as JSON with its [type]. */
internal sealed class Request(val type: String) : PacketRequest {

    /**
     * Called by toJson on an object that already holds "type". A subclass that put "type" again
     * here would replace the class's own value.
     */
    protected abstract fun fields(json: JSONObject)

    /**
     * Each call builds a new object, with "type" first and then the subclass's keys.
     */
    fun toJson(): JSONObject = JSONObject().put("type", type).also(::fields)

    class Ping(private val token: String?) : Request("ping") {
        override fun fields(json: JSONObject) {
            // A null token is written as an explicit JSON null, so the key is never missing.
            json.put("token", token ?: JSONObject.NULL)
        }
    }

    /**
     * A video frame: its [data] (sealed when it [requestProgress]es), the camera it came from and
     * everything the capture sends with it; [extra] is JSON (session info, signature, final).
     */
    class VideoFrame(
        private val token: String,
        private val timeout: Int,
        private val source: CameraSource,
        private val quality: Int,
        private val encoderType: EncoderType,
        val sequence: Int,
        private val requestProgress: Boolean,
        private val sensorData: List<SensorSample>?,
        private val frameType: FrameType,
        private val faceRect: RectF?,
        private val timestamp: Long?,
        private val extra: String?,
        private val data: ByteArray?,
    ) : Request("video_frame") {
        override fun fields(json: JSONObject) {
            // lensFacing and rotation are taken from the CameraSource, and both enums go in by
            // name. faceRect goes in as the array from ProtoJsonConverter.rectToJsonArray, or as
            // null.
            json.put("token", token)
                .put("timeout", timeout)
                .put("lensFacing", source.lensFacing)
                .put("rotation", source.rotation)
                .put("quality", quality)
                .put("encoder", encoderType.name)
                .put("sequence", sequence)
                .put("requestProgress", requestProgress)
                .put("frameType", frameType.name)
                .put("faceRect", faceRect?.let(ProtoJsonConverter::rectToJsonArray) ?: JSONObject.NULL)
                .put("timestamp", timestamp ?: JSONObject.NULL)
                .put("extra", extra ?: JSONObject.NULL)
                .put("data", data?.let { Base64.encodeToString(it, Base64.NO_WRAP) } ?: JSONObject.NULL)
                .put("sensors", JSONArray().apply {
                    // A null sensor list gives an empty array rather than null. Each sample
                    // becomes an object holding its id, its first and last timestamps in
                    // milliseconds, and its readings.
                    sensorData.orEmpty().forEach { sample ->
                        put(JSONObject()
                            .put("id", sample.id)
                            .put("first", sample.firstTimeStampMs)
                            .put("last", sample.lastTimeStampMs)
                            .put("values", JSONObject().apply {
                                // Readings are keyed by the sensor type's string form, and each
                                // float value is widened to a double. For example, type 1 with
                                // values [0.5f, 0.25f] gives "1": [0.5, 0.25].
                                sample.sensorData.forEach { (type, event) -> put(type.toString(), JSONArray(event.values.map(Float::toDouble))) }
                            }))
                    }
                })
        }
    }

    class Telemetry(private val report: FpsReporter.TelemetryReport) : Request("telemetry") {
        override fun fields(json: JSONObject) {
            // The report is nested as its own object under "report".
            json.put("report", report.toJsonObject())
        }
    }

    class Lux(private val sample: TimedSample) : Request("lux") {
        override fun fields(json: JSONObject) {
            // The sample is converted by ProtoJsonConverter.toJson and nested under "sample".
            json.put("sample", ProtoJsonConverter.toJson(sample))
        }
    }

    class ClientStart(private val request: ClientStartRequest, private val headers: JSONObject) : Request("client_start") {
        override fun fields(json: JSONObject) {
            // The headers object is nested as it is under "headers".
            json.put("headers", headers)
        }
    }

    /** The client took the server's message number [sequence]. */
    class ResultAck(private val status: AckStatus, private val sequence: Int) : Request("result_ack") {
        override fun fields(json: JSONObject) {
            // "received" echoes the number of the server message being acknowledged. For example,
            // acknowledging server message 7 sends "received": 7 together with the AckStatus's
            // status value.
            json.put("status", status.status).put("received", sequence)
        }
    }
}
