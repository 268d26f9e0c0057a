// Stand-in for the SDK's API server: reads the multipart/form-data bodies the SDK uploads
// (images, videos, JSON files and text fields).
package stubs.server

import java.nio.charset.StandardCharsets

object Multipart {
    /** The parts of [body], or null when it is not a well-formed multipart body for [boundary]. */
    fun parse(body: ByteArray, boundary: String): List<Part>? {
        val delimiter = "--$boundary".toByteArray(StandardCharsets.ISO_8859_1)
        var pos = indexOf(body, delimiter, 0)
        if (pos < 0) return null
        val parts = mutableListOf<Part>()
        while (true) {
            pos += delimiter.size
            // "--" after a delimiter ends the body.
            if (pos + 1 < body.size && body[pos] == '-'.code.toByte() && body[pos + 1] == '-'.code.toByte()) return parts
            // RFC 2046 allows spaces or tabs between a boundary and its line break, but this stub
            // needs the CRLF right away and returns null when they are present.
            pos = skipLineBreak(body, pos) ?: return null
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), pos)
            if (headerEnd < 0) return null
            val headers = String(body, pos, headerEnd - pos, StandardCharsets.UTF_8).split("\r\n")
            val contentStart = headerEnd + 4
            val next = indexOf(body, "\r\n".toByteArray() + delimiter, contentStart)
            if (next < 0) return null
            parts += part(headers, body.copyOfRange(contentStart, next)) ?: return null
            pos = next + 2
        }
    }

    private fun part(headers: List<String>, content: ByteArray): Part? {
        var name: String? = null
        var fileName: String? = null
        var type: String? = null
        for (h in headers) {
            val key = h.substringBefore(':').trim().lowercase()
            val value = h.substringAfter(':').trim()
            when (key) {
                "content-disposition" -> value.split(';').map { it.trim() }.forEach { p ->
                    when {
                        // Parameters are split on every ';', so a quoted value that contains one
                        // is cut short, whereas RFC 7578 allows ';' inside quoted values.
                        p.startsWith("name=") -> name = p.removePrefix("name=").trim('"')
                        p.startsWith("filename=") -> fileName = p.removePrefix("filename=").trim('"')
                    }
                }
                "content-type" -> type = value
            }
        }
        return Part(name ?: return null, fileName, type, content)
    }

    private fun skipLineBreak(body: ByteArray, pos: Int): Int? =
        if (pos + 1 < body.size && body[pos] == '\r'.code.toByte() && body[pos + 1] == '\n'.code.toByte()) pos + 2 else null

    private fun indexOf(haystack: ByteArray, needle: ByteArray, from: Int): Int {
        outer@ for (i in from..haystack.size - needle.size) {
            for (j in needle.indices) if (haystack[i + j] != needle[j]) continue@outer
            return i
        }
        return -1
    }
}
