/*
 * Writes a curl-style line for an OkHttp Request to the debug log, built from its method, its body
 * text as -d arguments, its content type, its headers and its URL. logCurl copies each body into
 * an okio Buffer to read its text. Multipart parts with an unloggable content type are replaced by
 * a placeholder. The line is logged for only one AppType value.
 */
package io.nordario.app.infrastructure.api

import io.nordario.app.domain.model.AppType
import io.nordario.app.infrastructure.SupportMediaType
import io.nordario.app.library.common.timber.Timber
import java.io.IOException
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer

/**
 * ログにcurlコマンドをダンプする処理
 */
internal object CurlLogger {
    // ログ出力しないコンテントタイプ
    val unloggableContentTypes: Array<MediaType> = SupportMediaType.unloggableContentTypeList

    /**
     * OkHttp Requestをcurlコマンドとしてログにダンプする処理
     */
    fun logCurl(request: Request) {
        val url: String = request.url.toString()
        val method: String = request.method
        val data: MutableList<String> = mutableListOf()
        val requestBody: RequestBody? = request.body
        val contentType: MediaType? = requestBody?.contentType()
        val contentTypeHeader: String
        // Only type/subtype is kept and parameters are dropped, so "multipart/form-data;
        // boundary=x" becomes "multipart/form-data" and the exact comparison below can match.
        val contentTypeStr = if (requestBody != null && contentType != null) {
            val buf = "${contentType.type}/${contentType.subtype}"
            contentTypeHeader = "-H 'Content-Type: $buf'"
            buf
        } else {
            contentTypeHeader = ""
            ""
        }

        if (contentTypeStr == "multipart/form-data") {
            // If the body is not a MultipartBody, no -d argument is added at all.
            val requestBodyMultipart: MultipartBody? = requestBody as? MultipartBody
            requestBodyMultipart?.parts?.forEach { part: MultipartBody.Part ->
                part.body.contentType()?.let { contentTypePart: MediaType ->
                    if (contentTypePart in unloggableContentTypes) {
                        val buf = "<${contentTypePart}が含まれているため、表示しません。>"
                        data.add(buf)
                        // Moves on to the next part, so this part's bytes are never read.
                        return@forEach
                    }
                }

                val line = part.body?.let { body: RequestBody ->
                    try {
                        val buf = Buffer()
                        body.writeTo(buf)
                        buf.readUtf8()

                    } catch (t: IOException) {
                        Timber.e(t)
                        null
                    }
                }
                // A read failure becomes an empty entry, so the part still appears as -d ''.
                data.add(line ?: "")
            }
        } else {
            val line: String? = requestBody?.let { body: RequestBody ->
                try {
                    val buf = Buffer()
                    body.writeTo(buf)
                    buf.readUtf8()

                } catch (e: IOException) {
                    Timber.e(e)
                    null
                }
            }

            // Without a body this adds an empty string, which gives -d '' in the output.
            data.add(line ?: "")
        }
        val headersObj: Headers = request.headers
        val headers: String = headersObj.size.let { size ->
            StringBuilder().also { buf ->
                repeat(size) { index ->
                    val key: String = headersObj.name(index)
                    val value: String = headersObj.value(index)
                    // Content-Type comes from the body through contentTypeHeader, not from this
                    // loop. Accept-Encoding is left out of the command.
                    if (key != "Accept-Encoding") {
                        buf.append(" -H '$key: $value'")
                    }
                }
            }.let { buf ->
                buf.toString()
            }
        }

        // Two entries a and b give -d 'a' -d 'b'.
        val dataOutput: String = data.joinToString(" ") { "-d '$it'" }
        // For any other AppType nothing is logged, even though the bodies have already been read
        // above.
        when (AppType.typeOf("sdk")) {
            AppType.Trustdockapp -> Timber.d(
                "curl  -X $method \\\n $dataOutput \\\n$contentTypeHeader $headers \\\n '$url'\n")

            else -> {}
        }
    }
}
