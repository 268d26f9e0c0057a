/*
 * Idle IC chip reading state, exposed as one shared INSTANCE with identity-based equality.
 */
package io.nordario.app.verification.nfc.icchipreading;

public final class IdleIcChipReadingState extends IcChipReadingState {
    public static final IdleIcChipReadingState INSTANCE = new IdleIcChipReadingState();

    public IdleIcChipReadingState() {
        super(0);
    }
}
