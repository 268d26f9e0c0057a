/*
 * Holds a PIN error's restCount, which may be null.
 */
package io.nordario.app.verification.nfc.individualcard.tis

data class PinError(val restCount: Int?)
