/*
 * Wraps a throwable as an NFC state; equality and hash follow the wrapped throwable, so states
 * holding equal throwables compare equal.
 */
package io.nordario.app.verification.nfc

class AnotherError(val e: Throwable) : NfcState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnotherError) return false

        if (e != other.e) return false

        return true
    }

    override fun hashCode(): Int {
        return e.hashCode()
    }

    override fun toString(): String {
        return "AnotherError(e=$e)"
    }
}
