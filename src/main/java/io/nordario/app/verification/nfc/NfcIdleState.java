/*
 * Stateless NfcState subtype with one shared INSTANCE for the idle case.
 */
package io.nordario.app.verification.nfc;

public final class NfcIdleState extends NfcState {
    public static final  NfcIdleState INSTANCE = new NfcIdleState();
}
