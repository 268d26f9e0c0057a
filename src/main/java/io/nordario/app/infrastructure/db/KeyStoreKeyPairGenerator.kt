/*
 * Generates an elliptic-curve signing key pair inside the Android Keystore, so the private key
 * material is held by the keystore rather than by the app.
 */
package io.nordario.app.infrastructure.db

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPair
import java.security.KeyPairGenerator

object KeyStoreKeyPairGenerator {

    fun createAuthKeyPair(): KeyPair {
        val keyGen =
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
        // A fixed alias means each call replaces the key previously stored under "NORDARIO".
        val spec = KeyGenParameterSpec.Builder(
            "NORDARIO",
            KeyProperties.PURPOSE_SIGN
        )
            .setKeySize(256)
            .setUserAuthenticationValidityDurationSeconds(5)
            .setUserAuthenticationRequired(true)
            .setDigests(KeyProperties.DIGEST_SHA256)
            .build()
        keyGen.initialize(spec)
        // Signing with the returned private key must use SHA-256, the only digest the spec allows,
        // and fails unless the user authenticated within the last 5 seconds.
        return keyGen.generateKeyPair()
    }
}
