/*
 * Abstract base type with no fields that the NFC state singletons extend.
 */
package io.nordario.app.verification.nfc;

public abstract class NfcState {
    public NfcState() {}
}
