/*
 * Completed state of IC chip reading; equals is not overridden, so equality checks only match the
 * shared INSTANCE by identity.
 */
package io.nordario.app.verification.nfc.icchipreading;

public final class CompletedIcChipReadingState extends IcChipReadingState {
    public static final CompletedIcChipReadingState INSTANCE = new CompletedIcChipReadingState();

    public CompletedIcChipReadingState() {
        super(0);
    }
}
