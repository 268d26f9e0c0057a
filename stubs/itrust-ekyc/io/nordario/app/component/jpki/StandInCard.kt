/*
 * Stand-in for the NFC card-reading SDK (device hardware plus a vendor library that is not served).
 * No chip is read: once the reader has seen a card, the transactions answer with this sample
 * card's data and sign with its own key. Like a card, it holds PINs (settings below) and refuses a
 * wrong one, counting down the tries left, and locks once none is left; a right one resets them.
 */
package io.nordario.app.component.jpki

import android.util.Base64
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.Challenge
import io.nordario.app.domain.model.SignatureBase64Pair
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import javax.imageio.ImageIO

internal object StandInCard {
    /** The card's secrets: system property `ekyc.card.<name>`, else the default (README). */
    enum class Secret(private val default: String, val tries: Int) {
        /** Driver's licence PIN 1 and PIN 2. */
        PIN1("1234", 3), PIN2("5678", 3),
        /** The My Number card's number, which opens its card-face data, and its signing password. */
        MY_NUMBER("123456789018", 3), SIGNER_PIN("SIGN2024", 5),
        /** The residence card's number, which opens its chip. */
        RESIDENCE_NUMBER("AB12345678CD", 10),
        ;

        val value: String get() = System.getProperty("ekyc.card." + name.lowercase(), default)
    }

    private val triesLeft = HashMap<Secret, Int>()

    /** Self-signed X.509 certificate of the sample card's signing key (valid for 20 years from Dec 2026). */
    private const val CERTIFICATE = "MIIC4TCCAcmgAwIBAgIIAU+s7lKTIyUwDQYJKoZIhvcNAQELBQAwHzEdMBsGA1UEAxMUU3RhbmQtaW4gY2FyZCBzaWduZXIwHhcNMjYxMjE1MjAzOTU5WhcNNDYxMjEwMjAzOTU5WjAfMR0wGwYDVQQDExRTdGFuZC1pbiBjYXJkIHNpZ25lcjCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAJdUzTkGIgtRBly/PwzjHgKrrCFFzREz90fP7qw4Viv4PJfHVjpmuJbLmKkXofHTgmfcSIsfk3vK5N+z5Vwt/JgqCgbU0q0ArxpijGawYrRvsSSmYwrb2Ood6pZHpEJ/3mWvC6UxdV8Ry84AnhqcpSqV4ek6lTbQir6kC40X/6AKWf8C1wfiNfShRuT5rCwc7LIZovZFBiPuJ4azz4KNC7dZJigaFG/W9wq4YR0vRrXoOLcbIZJP54ilEgveFUwDIXtC8RXkAuAUPvVd6h8bYoH3OdYQjiWL6VPutr3ggB4jzntPqoES5ykYD1KJnHur2OknIAamIsfvEW082UZd/nMCAwEAAaMhMB8wHQYDVR0OBBYEFHVzq9tkc5NWhipqCqc+gFuNLdfJMA0GCSqGSIb3DQEBCwUAA4IBAQABauCaC0DQ8KO3jaFDWj4AbVb0oDcHl8jq0PNV88W8lu9zz+0XmGcJnCWSzVLARQyWObFR0BdXdv45mNK3SACLpoSp/UVN49Ek7zHJavcMFLqEsk6Z5SURq97h/mtG7TIWAazmVjeqK+4uJbqZ/ZEXB+aYnD4oi7RpD/nS2EwKykQdg2vZv+rMKqEJsP5P0YOaoltq6jbGP8ktBrxndQsNBF2QvMrCBS/Oll4P9kikMgRpssZ2Pmg9k/ZfmhBR50QTixfNxDtdaPDC6JsD6s9IhrN9odwMhb/jdlxsQrLGzHBVKdYO/BkE/wd5KglwC+fjSfDYCfAWX9ygIGh0YZ4U"

    private const val PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCXVM05BiILUQZcvz8M4x4Cq6whRc0RM/dHz+6sOFYr+DyXx1Y6ZriWy5ipF6Hx04Jn3EiLH5N7yuTfs+VcLfyYKgoG1NKtAK8aYoxmsGK0b7EkpmMK29jqHeqWR6RCf95lrwulMXVfEcvOAJ4anKUqleHpOpU20Iq+pAuNF/+gCln/AtcH4jX0oUbk+awsHOyyGaL2RQYj7ieGs8+CjQu3WSYoGhRv1vcKuGEdL0a16Di3GyGST+eIpRIL3hVMAyF7QvEV5ALgFD71XeofG2KB9znWEI4li+lT7ra94IAeI857T6qBEucpGA9SiZx7q9jpJyAGpiLH7xFtPNlGXf5zAgMBAAECggEAHQYxNComdmgsYbZ2Z8jZlSaK5XjHO3DtkPLi8ln9wQIj0PJ06c+QwK880NWNBF4OKVBZA4HjXf9MhVEyAMt7Ik4RzTydSXwTmWpkRj+3NqcjYQWeglMnF8P0Ha2Q5gYzR+paP+0r9zdpENISgMUhcnj7sqk/PBukOKsq4f1D1FRMZYBOqx5rwxevnIhrnCeFTfqPIcuNqJlZ8N0+ebQi9Y4SquZGhFbP/ks7uOu8LKsMpWZXnzDkEpppVIAKUebqRVxqi7mDZdB56LVOXN+/hrULAM3e2ZIAoVwuiO+zJVUbRSp/6eRcKXOGcfrVditXU3+ZW3JDCW2Jpq9Mb28SuQKBgQC/VjhK2grefV2M0XBpjCR9ZA1+JdaLrEbClmdjR8obHrvGBGeMHwL570v0OIsYRuLu+wvbDATKt5R9344fNx7NanSP8bxEjCdKbEg/0VqiN2gkypkQ++ueY4SlKrWv7waBtbooDoL0Gl43Wu969uxau91Umi1ZbhdGegpI4ORUCQKBgQDKeXHLw/5JC8J5qXcmuyhMKXtQQmuolbcLmwy4A+v0heWkeHHUOGbQ61U/ZpzY75yghLaWhkhwbB4DFQPyLCAm98/1tCWkqLcKM7Pp3V3saBRBlG+QJ+NGYTgusmpOD2X0ysMJr1yX816c4hQzRz6SRaDItC5Ga1tZqmCPV791mwKBgHpZNMfQY5Df01k/d8VWQuMXfnVC1s0bjWfSaywV9MugvGuj117HWczeUtBI89DDS0uLpoocRlgmScKvmB6nzX+G6iA9cKjYgitZ0F1WjsEZ8vNLxdMRdBolAuXmyKVGj/+TaAVDOkPDNKnq8SXNDVf7t0zpBcSg3CtJ0JfHjtmZAoGAR5rFZMOOhTS0dSQ6cCcWLEErTAoBWuB/mIof6F/yrUpBGXZDA0NjERV403Atnga3RIlKrVcV/TQvNPXUrGtwf3d6QzGPcnj8Ko54XQeddMKmDz84aSnCFZzCKrmMIMkPTI/8g8tRmqdF2YOWkz/p3/7hyrj1+I91AfPgLDFjE2sCgYEArpY65Ga+binX0jEYQwLGd6DGbOjRK3W/xLJTzBJk+g5cPZ8gWDx/U9d2+VLCqZm8H4fefyZPtLIqwvapi3N94pdBZMjHRNzLDAsZNOD8Y5g73kQnjPLe2H5E0Q5UPOZAWLw0F3sWXjnHh5kRWln73J6IgmwVQALWuDraeYE8gfU="

    /** Signs the challenge's UTF-8 bytes with SHA256withRSA, as a JPKI signing certificate does. */
    fun sign(challenge: Challenge): SignatureBase64Pair {
        val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.DEFAULT)))
        val signature = Signature.getInstance("SHA256withRSA").run {
            initSign(key)
            update(challenge.toByteArrayForTis())
            sign()
        }
        return SignatureBase64Pair(
            SignatureBase64Pair.Signature(Base64.encodeToString(signature, Base64.NO_WRAP)),
            SignatureBase64Pair.Certificate(CERTIFICATE),
        )
    }

    /**
     * The card face the chip keeps, as a TIFF (what the app uploads as the IC chip's front image):
     * a white card, the holder's photograph box, and the card's [number] as bars, one per character.
     */
    fun frontImage(number: String): ByteArray {
        val image = BufferedImage(640, 404, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run {
            color = Color.WHITE
            fillRect(0, 0, image.width, image.height)
            color = Color.GRAY
            fillRect(460, 80, 150, 190)
            color = Color.BLACK
            number.forEachIndexed { i, c -> fillRect(30 + i * 24, 320, 8 + c.code % 10, 50) }
            dispose()
        }
        return ByteArrayOutputStream().also { check(ImageIO.write(image, "tiff", it)) { "no TIFF writer" } }.toByteArray()
    }

    /** Verifies [pin] as the card does: a missing one is refused, a wrong one costs a try. */
    fun verify(secret: Secret, pin: String?, wrong: (Int) -> AppError = { AppError.NfcInvalidPINError(it) }) = synchronized(this) {
        if (pin.isNullOrEmpty()) throw AppError.NfcMissingPINError()
        val left = triesLeft[secret] ?: secret.tries
        if (left == 0) throw AppError.NfcIcLockedError()
        if (pin != secret.value) {
            triesLeft[secret] = left - 1
            throw if (left == 1) AppError.NfcIcLockedError() else wrong(left - 1)
        }
        triesLeft.remove(secret)
    }
}
