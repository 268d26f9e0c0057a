// Stand-in for the capture server of com/jallelor (a face-liveness service that cannot be had here).
// It speaks the stream's WebSocket protocol on localhost (Java-WebSocket): for each capture (the
// token is the URL's last segment) it issues a claim, keeps what the client sends and answers with
// a verdict computed from it once the client marks its last frame.
package stubs.captureserver

import com.google.protobuf.ListValue
import com.google.protobuf.NullValue
import com.google.protobuf.Struct
import com.google.protobuf.Value
import com.jallelor.sdk.network.model.proto.AckMessageOuterClass.AckMessage
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.json.JSONArray
import org.json.JSONObject

/**
 * The capture server on 127.0.0.1:[port] (setting jallelor.server.port, 18090 by default). Each
 * claim asks for the scan [assurance] names (setting jallelor.server.assurance: GPA, the flash-colour
 * scan of four colours in a random order, or LIVENESS, three frames of the face), and a selfie.
 *
 * Verdict: the capture succeeds when every frame the claim asks for came, none empty, and the face
 * was there: for GPA a lighting sample "ready" came before the flashing started, for LIVENESS each
 * frame carries the face's box. Else it fails with the feedback code FRAMES_MISSING, FRAME_EMPTY,
 * FACE_NOT_READY or FACE_NOT_FOUND.
 */
class StubCaptureServer(
    val port: Int = Integer.getInteger("jallelor.server.port", 18090),
    private val assurance: String = System.getProperty("jallelor.server.assurance", "GPA"),
) {
    /** What one capture sent and got. */
    class Capture(val token: String) {
        var claim: JSONObject? = null
        val luxLabels: MutableList<String> = CopyOnWriteArrayList()
        val frames: MutableList<JSONObject> = CopyOnWriteArrayList()
        var telemetry = 0
        @Volatile var verdict: JSONObject? = null
        @Volatile var resultAcked = false
        internal var sequence = 0
        val authenticationFrames get() = frames.filter { it.getString("frameType") == "AUTHENTICATION" }
    }

    val captures = ConcurrentHashMap<String, Capture>()
    private val started = CountDownLatch(1)

    private val server = object : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
        override fun onStart() = started.countDown()

        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            val token = handshake.resourceDescriptor.substringAfterLast('/')
            conn.setAttachment(Capture(token).also { captures[token] = it })
            conn.send(READY)
        }

        override fun onMessage(conn: WebSocket, message: String) = Unit

        override fun onMessage(conn: WebSocket, message: ByteBuffer) {
            val bytes = ByteArray(message.remaining()).also { message.get(it) }
            val ack = AckMessage.parseFrom(bytes)
            val capture: Capture = conn.getAttachment()
            synchronized(capture) { handle(conn, capture, ack.count, toJson(ack.data) as JSONObject) }
        }

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) = Unit

        override fun onError(conn: WebSocket?, ex: Exception) = Unit
    }

    fun start() {
        server.isReuseAddr = true
        server.start()
        check(started.await(10, TimeUnit.SECONDS)) { "capture server did not start on $port" }
    }

    fun stop() = server.stop(1_000)

    private fun handle(conn: WebSocket, capture: Capture, id: Int, request: JSONObject) {
        when (request.getString("type")) {
            "client_start" -> reply(conn, id, clientStart(capture, request.getJSONObject("headers")))
            "ping" -> reply(conn, id, JSONObject().put("pong", true))
            "lux" -> capture.luxLabels += request.getJSONObject("sample").getString("label")
            "telemetry" -> capture.telemetry++
            "result_ack" -> capture.resultAcked = true
            "video_frame" -> {
                capture.frames += request
                val received = capture.authenticationFrames.size
                reply(conn, id, JSONObject().put("received", received))
                val expected = expectedFrames(capture)
                send(conn, capture, JSONObject().put("type", "progress").put("percent", minOf(100, received * 100 / maxOf(1, expected))))
                val extra = request.optString("extra").takeIf { it.isNotEmpty() && it != "null" }?.let(::JSONObject)
                if (extra?.optBoolean("final") == true && capture.verdict == null) {
                    val verdict = verdictOf(capture)
                    capture.verdict = verdict
                    send(conn, capture, verdict)
                }
            }
        }
    }

    private fun clientStart(capture: Capture, headers: JSONObject): JSONObject {
        if (headers.optString("token") != capture.token) return JSONObject().put("error", "Token does not match the connection")
        val claim = JSONObject()
            .put("requestId", UUID.randomUUID().toString())
            .put("sessionKey", UUID.randomUUID().toString())
            .put("claimId", UUID.randomUUID().toString())
            .put("assuranceType", assurance)
            .put("session", JSONObject().put("sessionInfo", UUID.randomUUID().toString())
                .put("encoderOptions", JSONObject().put("bitRate", 2_000_000).put("frameRate", 20)))
            .put("omega", 1.0)
            .put("isSelfieRequired", true)
            .put("flashColors", JSONArray(listOf("red", "green", "blue", "white")))
            .put("flashSequence", JSONArray(listOf(0, 1, 2, 3).shuffled()))
            .put("config", JSONObject().put("intervalSeconds", 0.1).put("sensorWindow", 5).put("frameCount", 3))
            .put("stateSource", "initial")
            .put("lighting", JSONObject().put("minLuminance", 40.0).put("maxLuminance", 220.0))
        capture.claim = claim
        return claim
    }

    private fun expectedFrames(capture: Capture): Int {
        val claim = capture.claim ?: return 0
        return if (claim.getString("assuranceType") == "GPA") claim.getJSONArray("flashSequence").length()
        else claim.getJSONObject("config").getInt("frameCount")
    }

    private fun verdictOf(capture: Capture): JSONObject {
        val frames = capture.authenticationFrames
        val feedback = when {
            frames.size < expectedFrames(capture) -> "FRAMES_MISSING"
            frames.any { Base64.getDecoder().decode(it.optString("data")).isEmpty() } -> "FRAME_EMPTY"
            capture.claim!!.getString("assuranceType") == "GPA" -> {
                val ready = capture.luxLabels.indexOf("ready")
                val flashing = capture.luxLabels.indexOf("flashing_start")
                if (ready < 0 || (flashing in 0 until ready)) "FACE_NOT_READY" else null
            }
            frames.any { it.isNull("faceRect") } -> "FACE_NOT_FOUND"
            else -> null
        }
        return JSONObject().put("type", "result").put("status", if (feedback == null) "success" else "failure")
            .put("data", JSONObject().put("feedbackCode", feedback ?: JSONObject.NULL))
    }

    private fun reply(conn: WebSocket, id: Int, data: JSONObject) = conn.send(message(id, data))

    private fun send(conn: WebSocket, capture: Capture, data: JSONObject) = conn.send(message(++capture.sequence, data))

    private fun message(count: Int, data: JSONObject): ByteArray =
        AckMessage.newBuilder().setCount(count).setData(toValue(data)).build().toByteArray()

    private fun toJson(value: Value): Any = when (value.kindCase) {
        Value.KindCase.NUMBER_VALUE -> value.numberValue
        Value.KindCase.STRING_VALUE -> value.stringValue
        Value.KindCase.BOOL_VALUE -> value.boolValue
        Value.KindCase.STRUCT_VALUE -> JSONObject().apply { value.structValue.fieldsMap.forEach { (k, v) -> put(k, toJson(v)) } }
        Value.KindCase.LIST_VALUE -> JSONArray().apply { value.listValue.valuesList.forEach { put(toJson(it)) } }
        else -> JSONObject.NULL
    }

    private fun toValue(any: Any?): Value = Value.newBuilder().apply {
        when (any) {
            null, JSONObject.NULL -> setNullValue(NullValue.NULL_VALUE)
            is Number -> setNumberValue(any.toDouble())
            is Boolean -> setBoolValue(any)
            is JSONObject -> setStructValue(Struct.newBuilder().apply { any.keys().forEach { putFields(it, toValue(any.get(it))) } })
            is JSONArray -> setListValue(ListValue.newBuilder().apply { for (i in 0 until any.length()) addValues(toValue(any.get(i))) })
            else -> setStringValue(any.toString())
        }
    }.build()

    companion object {
        private const val READY = "ready"

        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubCaptureServer()
            server.start()
            println("capture server stand-in listening on ws://127.0.0.1:${server.port} (claims ask for ${server.assurance})")
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            Thread.currentThread().join()
        }
    }
}
