/*
 * In-progress IC chip reading state, shared as INSTANCE; equality is by identity.
 */
package io.nordario.app.verification.nfc.icchipreading;

public final class ReadingIcChipState extends IcChipReadingState {
    public static final ReadingIcChipState INSTANCE = new ReadingIcChipState();

    public ReadingIcChipState() {
        super(0);
    }
}
