/*
 * Error state of IC chip reading, exposed as one shared INSTANCE with identity-based equality.
 */
package io.nordario.app.verification.nfc.icchipreading;

public final class ReadingIcChipErrorState extends IcChipReadingState {
    public static final ReadingIcChipErrorState INSTANCE = new ReadingIcChipErrorState();

    public ReadingIcChipErrorState() {
        super(0);
    }
}
