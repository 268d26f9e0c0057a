/*
 * Pairs an entered PIN string with a flag that marks it as erroneous.
 */
package io.nordario.app.verification.nfc.icchipreading

internal data class PinCode(
    val code: String,
    val isError: Boolean
)
