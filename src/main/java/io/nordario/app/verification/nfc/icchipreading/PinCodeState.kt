/*
 * Tells the two PIN entry stages apart; isFirst is true only for FIRST.
 */
package io.nordario.app.verification.nfc.icchipreading

enum class PinCodeState {
    FIRST,
    SECOND;

    val isFirst: Boolean
        get() = this == FIRST
}
