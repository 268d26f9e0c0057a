/*
 * Holds a challenge string and exposes its UTF-8 bytes, either raw through toByteArrayForTis or
 * passed through toBase64NoWrap for toBase64ForCtj.
 */
package io.nordario.app.domain.model

import io.nordario.app.library.common.extension.toBase64NoWrap

data class Challenge(
    val value: String,
) {
    fun toBase64ForCtj(): String {
        return this.value.toByteArray(Charsets.UTF_8).toBase64NoWrap()
    }

    fun toByteArrayForTis(): ByteArray {
        return this.value.toByteArray(Charsets.UTF_8)
    }
}
