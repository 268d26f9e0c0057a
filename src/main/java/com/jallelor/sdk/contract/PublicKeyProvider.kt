package com.jallelor.sdk.contract

import com.jallelor.sdk.crypto.PublicKey

/** Gives the public half of the device key. */
interface PublicKeyProvider {
    val publicKey: PublicKey
}
