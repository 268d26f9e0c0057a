/*
 * Returns the SHA-256 digest of a byte array as 32 raw bytes.
 */
package com.jallelor.sdk.utils

import java.security.MessageDigest

object CryptoUtil {
    fun sha256Hash(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)
}
