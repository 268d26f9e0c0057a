package com.jallelor.sdk.scanstate

import com.jallelor.sdk.error.WrappedException
import java.security.KeyStoreException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KeyStoreSignerTest {

    /** No signer exists without the device key store (there is none on this host). */
    @Test
    fun signerNeedsTheDeviceKeyStore() {
        val error = runCatching { KeyStoreSigner(RuntimeEnvironment.getApplication()) }.exceptionOrNull()
        assertTrue(error is WrappedException)
        assertTrue(error!!.cause is KeyStoreException)
    }
}
