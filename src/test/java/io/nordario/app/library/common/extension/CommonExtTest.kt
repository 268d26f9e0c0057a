/*
 * Checks byte, key and URI extensions: hex as two uppercase digits per byte read as unsigned, PEM
 * text around the Base64 of a public key's encoded form, Base64 without line breaks, and
 * conversion of an android Uri to a java URI, which gives null when java can't parse it.
 */
package io.nordario.app.library.common.extension

import android.net.Uri
import android.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyPairGenerator

@RunWith(RobolectricTestRunner::class)
class CommonExtTest {

    @Test
    fun hexHasTwoUppercaseDigitsPerUnsignedByte() {
        // -1 becomes FF and -128 becomes 80, which shows no sign extension, and 0x0A keeps its
        // leading zero.
        assertEquals("0AFF80", byteArrayOf(0x0A, -1, -128).toHex())
    }

    @Test
    fun pemWrapsTheBase64OfTheEncodedKey() {
        // Any generated RSA public key serves, since only its encoded bytes are compared.
        val key = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair().public

        val pem = key.toPEM()
        val body = pem.removePrefix("-----BEGIN PUBLIC KEY-----\n").removeSuffix("-----END PUBLIC KEY-----")
        // The Base64 body ends with a newline before the END line.
        assertEquals('\n', body.last())
        assertArrayEquals(key.encoded, Base64.decode(body, Base64.DEFAULT))
        assertEquals("aGk=", "hi".toByteArray().toBase64NoWrap())
    }

    @Test
    fun uriThatIsNoJavaUriGivesNull() {
        // The raw space is illegal in java.net.URI, so toURI returns null, while the escaped %20
        // passes through unchanged.
        assertNull(Uri.parse("https://example.com/a b").toURI())
        assertEquals("https://example.com/a%20b", Uri.parse("https://example.com/a%20b").toURI().toString())
    }
}
