/*
 * Signs data and supplies a public key and signing algorithm by passing each request to a
 * KeyStoreManager obtained once at construction. If that manager can't be obtained, the
 * WrappedException is logged and rethrown, so construction fails and no instance exists without a
 * manager.
 */
package com.jallelor.sdk.scanstate

import android.content.Context
import com.jallelor.sdk.contract.PublicKeyProvider
import com.jallelor.sdk.crypto.KeyStoreManager
import com.jallelor.sdk.crypto.PublicKey
import com.jallelor.sdk.crypto.SigningAlgorithm
import com.jallelor.sdk.error.WrappedException
import com.jallelor.sdk.impl.helpers.simpleClassName
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.scanner.Signer
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Signs data with the legacy key store and exposes its public key and signing algorithm.
 */
internal class KeyStoreSigner(internal val context: Context, defaultDispatcher: CoroutineDispatcher = Dispatchers.Default) : BaseCoroutineScope(defaultDispatcher), Signer, PublicKeyProvider {

    private val legacyKeyStoreManager: KeyStoreManager = try {
        KeyStoreManager.getInstance(context)
    } catch (wrappedException: WrappedException) {
        wrappedException.printStackTrace()
        IPLog.w(simpleClassName(this), "Key Store Manager unavailable: ${wrappedException.localizedMessage}")
        throw wrappedException
    }

    /**
     * Read once at construction. When signingAlgorithmOf gives null, this falls back to
     * UNSUPPORTED rather than throwing.
     */
    override val securityLevel: SigningAlgorithm = KeyStoreManager.signingAlgorithmOf(legacyKeyStoreManager) ?: SigningAlgorithm.UNSUPPORTED
    /**
     * Also read once, so this keeps the reference the manager returned at construction instead of
     * asking it again on each access.
     */
    override val publicKey: PublicKey = legacyKeyStoreManager.publicKey
    override fun sign(data: ByteArray): ByteArray = legacyKeyStoreManager.signData(data)
}
