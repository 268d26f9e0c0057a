package com.jallelor.sdk

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration

/**
 * The device's key store for tests (Robolectric has none): a provider named AndroidKeyStore that
 * makes P-256 keys and keeps them in memory, as the capture's KeyStoreManager asks of it. Once
 * installed it stays, unchanged, in the JVM's provider list for the rest of the run: changing that
 * list or a listed provider while Robolectric's sandboxes share it upsets later tests of other
 * sandboxes. [forgetKeys] forgets the keys.
 */
object DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory device key store for tests") {
    private val devicePairs = HashMap<String, KeyPair>()

    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyPairGenerator.EC", Generator::class.java.name)
    }

    fun install() {
        if (Security.getProvider(name) == null) Security.addProvider(this)
    }

    fun forgetKeys() = devicePairs.clear()

    class Generator : KeyPairGeneratorSpi() {
        private var alias = ""

        override fun initialize(keysize: Int, random: SecureRandom?) = Unit

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Read by name: the spec may come from another sandbox than this class.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
        }

        override fun generateKeyPair(): KeyPair =
            KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }
                .generateKeyPair().also { devicePairs[alias] = it }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = devicePairs[alias]?.private
        override fun engineGetCertificate(alias: String): Certificate? = devicePairs[alias]?.public?.let(::KeyCertificate)
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { devicePairs.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(devicePairs.keys)
        override fun engineContainsAlias(alias: String) = devicePairs.containsKey(alias)
        override fun engineSize() = devicePairs.size
        override fun engineIsKeyEntry(alias: String) = devicePairs.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    private class KeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "certificate of $key"
        override fun getPublicKey(): PublicKey = key
    }
}
