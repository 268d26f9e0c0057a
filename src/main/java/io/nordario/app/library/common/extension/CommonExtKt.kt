/*
 * Converts between Android Uri and java.net.URI, and encodes bytes and public keys as Base64, hex
 * or PEM text.
 */
package io.nordario.app.library.common.extension

import android.net.Uri
import android.util.Base64
import java.net.URI
import java.security.PublicKey

/**
 * URI.create throws IllegalArgumentException on strings that are not valid URIs; those become null
 * here.
 */
fun Uri.toURI() =
    try {
        URI.create(toString())
    } catch (e: IllegalArgumentException) {
        null
    }

fun URI.toUri(): Uri = Uri.parse(toString())

/**
 * DEFAULT breaks lines every 76 characters and ends with a newline, which NO_WRAP leaves out.
 */
fun ByteArray.toBase64(): String = Base64.encodeToString(this, Base64.DEFAULT)

fun ByteArray.toBase64NoWrap(): String = Base64.encodeToString(this, Base64.NO_WRAP)

fun PublicKey.toBase64(): String = encoded.toBase64()

/**
 * Each byte becomes two uppercase hex digits, with negative bytes masked, so -1 gives "FF".
 */
fun ByteArray.toHex(): String = joinToString("") { "%02X".format(it) }

fun PublicKey.toPEM(): String {
    // The DEFAULT Base64 text ends with a newline, so the END marker starts on its own line.
    val formattedPublicKey = "-----BEGIN PUBLIC KEY-----\n" +
            toBase64() +
            "-----END PUBLIC KEY-----"

    return formattedPublicKey
}
