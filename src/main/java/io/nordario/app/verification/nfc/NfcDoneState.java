/*
 * Stateless NfcState subtype with one shared INSTANCE for the done case.
 */
package io.nordario.app.verification.nfc;

public final class NfcDoneState extends NfcState {
    public static final NfcDoneState INSTANCE = new NfcDoneState();
}
