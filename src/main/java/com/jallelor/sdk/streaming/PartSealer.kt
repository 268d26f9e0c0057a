package com.jallelor.sdk.streaming

import com.jallelor.sdk.core.Encryptor
import com.jallelor.sdk.impl.helpers.KeyAggregator
import com.jallelor.sdk.socket.CryptoException
import com.jallelor.sdk.utils.CryptoUtil

internal class PartSealer {

    var sequenceNumber = 0L
    private val parts = mutableListOf<ByteArray>()

    /**
     * @param message The message to seal
     * @param isEncrypted If false, return the message as-is without any encryption
     * @param token The token that is fed into the key aggregation and passed to the encryptor
     * @return The encrypted message, or the message itself if [isEncrypted] is false
     */
    fun seal(message: ByteArray, isEncrypted: Boolean, token: String): ByteArray {
        // The hash is added even for unencrypted messages, and parts is never cleared, so each key
        // covers every earlier message in order.
        parts += sha256(message)
        return if (isEncrypted) {
            val encryptionKey = sha256(KeyAggregator.aggregate(token.toByteArray(), parts))
            Encryptor.encrypt(message, encryptionKey, token)
        } else {
            message
        }
    }

    private fun sha256(bytes: ByteArray) = try {
        CryptoUtil.sha256Hash(bytes)
    } catch (e: Exception) {
        throw CryptoException(e)
    }

}
