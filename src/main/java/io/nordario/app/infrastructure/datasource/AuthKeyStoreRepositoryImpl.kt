/*
 * Manages an authentication key pair in the Android Keystore: the entry under the "NORDARIO" alias
 * is deleted or read through a freshly loaded KeyStore on each call, while new pairs come from the
 * injected generator.
 */
package io.nordario.app.infrastructure.datasource

import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.repository.AuthKeyStoreRepository
import io.nordario.app.infrastructure.db.KeyStoreKeyPairGenerator
import java.security.KeyPair
import java.security.KeyStore
import java.security.PrivateKey

class AuthKeyStoreRepositoryImpl(
    private val keyStore: KeyStoreKeyPairGenerator
) : AuthKeyStoreRepository {

    override fun deletePrivateKey() {
        keyStore.javaClass
        val androidKeyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
        // A KeyStore must be loaded before its entries are touched, and the Android provider takes
        // a null stream.
        androidKeyStore.load(null)
        androidKeyStore.deleteEntry("NORDARIO")
    }

    override fun getPrivateKey(): PrivateKey {
        keyStore.javaClass
        val androidKeyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
        androidKeyStore.load(null)
        // The entry is read without a password; a missing entry cannot be recovered.
        val key = androidKeyStore.getKey("NORDARIO", null)
            ?: throw AppError.UnrecoverableEntry()
        // If the key stored under the alias is not a private key, this cast throws
        // ClassCastException.
        return key as PrivateKey
    }

    override fun createKeyPair(): KeyPair =
        keyStore.createAuthKeyPair()
}
