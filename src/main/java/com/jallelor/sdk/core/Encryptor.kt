package com.jallelor.sdk.core

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts a part with AES-GCM under a 256-bit key, the token bound in as associated data. The
 * output is the 12-byte IV followed by the cipher text and its tag.
 */
object Encryptor {
    private const val IV_BYTES = 12
    private const val TAG_BITS = 128
    private val random = SecureRandom()

    fun encrypt(message: ByteArray, key: ByteArray, token: String): ByteArray {
        val iv = ByteArray(IV_BYTES).also(random::nextBytes)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_BITS, iv))
        cipher.updateAAD(token.toByteArray())
        return iv + cipher.doFinal(message)
    }

}
