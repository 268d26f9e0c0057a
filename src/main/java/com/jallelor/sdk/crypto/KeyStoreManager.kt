package com.jallelor.sdk.crypto

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.jallelor.sdk.error.WrappedException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature

/**
 * The device key in the Android key store: an EC P-256 key made on first use that never leaves
 * the key store, used to sign frames with SHA-256 and ECDSA.
 */
class KeyStoreManager private constructor(private val keyStore: KeyStore) {

    private val privateKey: PrivateKey
        get() = keyStore.getKey(ALIAS, null) as PrivateKey

    val publicKey: PublicKey
        get() = PublicKey(keyStore.getCertificate(ALIAS).publicKey.encoded)

    @Throws(WrappedException::class)
    fun signData(data: ByteArray): ByteArray = try {
        Signature.getInstance(SIGNATURE).run {
            initSign(privateKey)
            update(data)
            sign()
        }
    } catch (e: Exception) {
        throw WrappedException(e)
    }

    companion object {
        private const val PROVIDER = "AndroidKeyStore"
        private const val ALIAS = "jallelor_device_key"
        private const val SIGNATURE = "SHA256withECDSA"

        @Throws(WrappedException::class)
        fun getInstance(context: Context): KeyStoreManager = try {
            val keyStore = KeyStore.getInstance(PROVIDER).apply { load(null) }
            if (!keyStore.containsAlias(ALIAS)) {
                KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, PROVIDER).run {
                    initialize(
                        KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_SIGN)
                            .setDigests(KeyProperties.DIGEST_SHA256)
                            .build()
                    )
                    generateKeyPair()
                }
            }
            KeyStoreManager(keyStore)
        } catch (e: Exception) {
            throw WrappedException(e)
        }

        /** The algorithm the manager's key signs with, or null for a key it cannot sign with. */
        fun signingAlgorithmOf(manager: KeyStoreManager): SigningAlgorithm? = try {
            if (manager.privateKey.algorithm == KeyProperties.KEY_ALGORITHM_EC) SigningAlgorithm.SHA256_WITH_ECDSA else null
        } catch (e: Exception) {
            null
        }
    }
}
