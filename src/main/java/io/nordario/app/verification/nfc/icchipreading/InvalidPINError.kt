/*
 * Holds optional remaining-attempt counts for a first and a second PIN.
 */
package io.nordario.app.verification.nfc.icchipreading

internal data class InvalidPINError(
    val firstPinRestCount: Int? = null,
    val secondPinRestCount: Int? = null
)
