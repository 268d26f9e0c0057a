package com.jallelor.sdk

import com.jallelor.sdk.crypto.PublicKey

/**
 * Types the capture shares with the app.
 */
interface CommonApi {
    /** A device key: its public half, and signing with its private half. */
    interface KeyPair {
        val publicKey: PublicKey

        fun sign(data: ByteArray): ByteArray
    }
}
