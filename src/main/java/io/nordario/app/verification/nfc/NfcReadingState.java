/*
 * Stateless NfcState subtype with one shared INSTANCE for the reading case.
 */
package io.nordario.app.verification.nfc;

public final class NfcReadingState extends NfcState {
    public static final NfcReadingState INSTANCE = new NfcReadingState();
}
