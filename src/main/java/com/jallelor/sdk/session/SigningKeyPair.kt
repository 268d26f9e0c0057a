/*
 * Pairs a public key with a signing lambda, and sign delegates straight to that lambda.
 */
package com.jallelor.sdk.session

import com.jallelor.sdk.CommonApi
import com.jallelor.sdk.crypto.PublicKey

internal class SigningKeyPair(
    override val publicKey: PublicKey,
    private val signAction: (ByteArray) -> ByteArray
) : CommonApi.KeyPair {

    override fun sign(data: ByteArray) = signAction(data)

}
