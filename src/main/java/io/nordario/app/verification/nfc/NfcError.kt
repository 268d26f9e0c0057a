/*
 * Wraps an NfcReadingErrorMessage as an NFC state. Equality, hash and string form all delegate to
 * that message, so two states holding equal messages compare equal even though this is not a data
 * class.
 */
package io.nordario.app.verification.nfc

class NfcError(val nfcReadingErrorMessage: NfcReadingErrorMessage) : NfcState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NfcError) return false

        if (nfcReadingErrorMessage != other.nfcReadingErrorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        return nfcReadingErrorMessage.hashCode()
    }

    override fun toString(): String {
        return "NfcError(nfcReadingErrorMessage=$nfcReadingErrorMessage)"
    }
}
