/*
 * Holds the invalid-PIN NFC state, which carries an optional remaining-attempt count.
 */
package io.nordario.app.verification.nfc

import java.io.Serializable

sealed class ErrorState {

    data class NfcInvalidPINError(val restCount: Int? = null) : NfcState(), Serializable
}
