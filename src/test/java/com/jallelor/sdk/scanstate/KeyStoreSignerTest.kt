/*
 * Checks that KeyStoreSigner signs with the key that DeviceKeyStore installs, by verifying a
 * signature with the standard Java EC verifier over the signer's encoded public key.
 */
package com.jallelor.sdk.scanstate

import com.jallelor.sdk.DeviceKeyStore
import com.jallelor.sdk.crypto.SigningAlgorithm
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KeyStoreSignerTest {

    /**
     * Keys are forgotten after each test so that the next install starts with no key.
     */
    @After
    fun tearDown() = DeviceKeyStore.forgetKeys()

    /** Frames are signed with the device key; its public half, as the server gets it, verifies them. */
    @Test
    fun signsWithTheDeviceKeyThatItsPublicKeyVerifies() {
        DeviceKeyStore.install()
        val signer = KeyStoreSigner(RuntimeEnvironment.getApplication())
        assertEquals(SigningAlgorithm.SHA256_WITH_ECDSA, signer.securityLevel)

        val frame = byteArrayOf(1, 2, 3, 4)
        // The key is rebuilt from its X.509 encoding, as any receiver of the encoded bytes would
        // do.
        val publicKey = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(signer.publicKey.encoded))
        // SHA256withECDSA is the JCA name that matches the SHA256_WITH_ECDSA level asserted above.
        val verifier = Signature.getInstance("SHA256withECDSA").apply { initVerify(publicKey); update(frame) }
        assertTrue(verifier.verify(signer.sign(frame)))
    }
}
