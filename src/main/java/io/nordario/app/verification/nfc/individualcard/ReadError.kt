/*
 * IndividualCardEvent carrying an NfcState; NfcExceptionHandler posts it when a transaction fails.
 */
package io.nordario.app.verification.nfc.individualcard

import io.nordario.app.verification.nfc.NfcState

data class ReadError(val errorState: NfcState): IndividualCardEvent
