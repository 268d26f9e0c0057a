// Stand-in for the SDK's API server (the native-app-sdk, verification, identity and OIDC hosts):
// the HTTP plumbing shared by all of them (routing, JSON, error bodies, multipart requests).
package stubs.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import java.io.IOException
import java.nio.charset.StandardCharsets

/**
 * A failure answered with the error body the SDK parses (ErrorResponseEntity):
 * `{"message": s, "detail": {"error_parameters": [{"name": s, "code": s}]} | null}`.
 */
class ApiException(
    val status: Int,
    override val message: String,
    val errorParameters: List<Pair<String, String>> = emptyList(),
) : RuntimeException(message)

fun badRequest(message: String, vararg params: Pair<String, String>) = ApiException(400, message, params.toList())
fun unauthorized(message: String = "invalid access token") = ApiException(401, message)
fun forbidden(message: String) = ApiException(403, message)
fun notFound(message: String) = ApiException(404, message)
fun conflict(message: String) = ApiException(409, message)
fun gone(message: String) = ApiException(410, message)
fun unprocessable(message: String, vararg params: Pair<String, String>) = ApiException(422, message, params.toList())

object Json {
    private val moshi: Moshi = Moshi.Builder().build()
    private val adapter: JsonAdapter<Any> = moshi.adapter(Any::class.java)

    fun write(value: Any?): String = adapter.serializeNulls().toJson(value)

    /** Parses JSON text into maps, lists, strings, doubles, booleans and nulls. */
    fun read(text: String): Any? = adapter.fromJson(text)
}

/** One part of a multipart/form-data request. */
class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, StandardCharsets.UTF_8)
}

class Request(
    private val exchange: HttpExchange,
    val body: ByteArray,
    val pathParams: List<String>,
) {
    val method: String get() = exchange.requestMethod
    val path: String get() = exchange.requestURI.rawPath
    val query: String? get() = exchange.requestURI.rawQuery

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The token of an `Authorization: Bearer <token>` header; null when absent or empty. */
    fun bearer(): String? {
        val value = header("Authorization") ?: return null
        if (!value.startsWith("Bearer ")) return null
        return value.removePrefix("Bearer ").trim().ifEmpty { null }
    }

    private fun contentType(): String = header("Content-Type")?.lowercase() ?: ""

    /** The JSON object body; a missing, non-JSON or malformed body is a 400. */
    fun jsonObject(): Map<String, Any?> {
        if (!contentType().startsWith("application/json")) {
            throw badRequest("Content-Type must be application/json", "Content-Type" to "invalid")
        }
        return parseObject(String(body, StandardCharsets.UTF_8))
    }

    /** The JSON object body, or null when the request has no body at all. */
    fun jsonObjectOrNull(): Map<String, Any?>? = if (body.isEmpty()) null else jsonObject()

    fun multipart(): List<Part> {
        val type = header("Content-Type") ?: ""
        if (!type.lowercase().startsWith("multipart/form-data")) {
            throw badRequest("Content-Type must be multipart/form-data", "Content-Type" to "invalid")
        }
        val boundary = type.split(';').map { it.trim() }
            .firstOrNull { it.lowercase().startsWith("boundary=") }
            ?.substringAfter('=')?.trim('"')
            ?: throw badRequest("multipart boundary missing", "Content-Type" to "invalid")
        return Multipart.parse(body, boundary) ?: throw badRequest("malformed multipart body", "body" to "invalid")
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun parseObject(text: String): Map<String, Any?> {
            val value = try {
                Json.read(text)
            } catch (e: Exception) {
                throw badRequest("malformed JSON body", "body" to "invalid")
            }
            return value as? Map<String, Any?> ?: throw badRequest("JSON body must be an object", "body" to "invalid")
        }
    }
}

/** Reads the required string [name] of a JSON object; a missing or non-string value is a 400. */
fun Map<String, Any?>.requireString(name: String): String =
    (this[name] as? String)?.takeIf { it.isNotEmpty() } ?: throw badRequest("$name is required", name to "missing")

fun Map<String, Any?>.optionalString(name: String): String? {
    val v = this[name] ?: return null
    return v as? String ?: throw badRequest("$name must be a string", name to "invalid")
}

fun Map<String, Any?>.requireBoolean(name: String): Boolean =
    this[name] as? Boolean ?: throw badRequest("$name is required", name to "missing")

/** A response: [status] with a JSON [body], or HTML when [html] is set. */
class Response(val status: Int, val body: Any?, val html: String? = null)

fun ok(body: Any?) = Response(200, body)
fun created(body: Any?) = Response(201, body)

typealias Handler = (Request) -> Response

/**
 * Routes by method and path template (`/v1/x/{id}/y`); a template's trailing slash is optional.
 * A path that matches with another method is a 405, no match a 404.
 */
class Router {
    private class Route(val method: String, val regex: Regex, val handler: Handler)

    private val routes = mutableListOf<Route>()

    fun route(method: String, template: String, handler: Handler) {
        val path = "/" + template.trim('/')
        val pattern = Regex.escape(path).replace(Regex("\\{[a-z_]+\\}")) { "\\E([^/]+)\\Q" }
        routes += Route(method, Regex("^$pattern/?$"), handler)
    }

    fun handle(exchange: HttpExchange) {
        val response = try {
            val body = exchange.requestBody.readBytes()
            val path = exchange.requestURI.rawPath
            val matching = routes.mapNotNull { r -> r.regex.matchEntire(path)?.let { r to it } }
            val hit = matching.firstOrNull { it.first.method == exchange.requestMethod }
            when {
                hit != null -> hit.first.handler(
                    Request(exchange, body, hit.second.groupValues.drop(1).map { java.net.URLDecoder.decode(it, "UTF-8") }),
                )
                matching.isNotEmpty() -> throw ApiException(405, "method ${exchange.requestMethod} not allowed on $path")
                else -> throw notFound("no endpoint $path")
            }
        } catch (e: ApiException) {
            Response(e.status, errorBody(e))
        } catch (e: IOException) {
            return exchange.close()
        } catch (e: Exception) {
            Response(500, mapOf("message" to "stand-in server error: $e", "detail" to null))
        }
        send(exchange, response)
    }

    private fun errorBody(e: ApiException): Map<String, Any?> = mapOf(
        "message" to e.message,
        "detail" to if (e.errorParameters.isEmpty()) null else mapOf(
            "error_parameters" to e.errorParameters.map { mapOf("name" to it.first, "code" to it.second) },
        ),
    )

    private fun send(exchange: HttpExchange, response: Response) {
        try {
            val (type, text) = if (response.html != null) {
                "text/html; charset=utf-8" to response.html
            } else {
                "application/json; charset=utf-8" to Json.write(response.body)
            }
            val bytes = text.toByteArray(StandardCharsets.UTF_8)
            exchange.responseHeaders.set("Content-Type", type)
            exchange.sendResponseHeaders(response.status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        } catch (e: IOException) {
            // The client went away; nothing to answer.
        } finally {
            exchange.close()
        }
    }
}
