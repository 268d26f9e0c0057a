/*
 * Abstract base for IC chip reading states; the int constructor ignores its argument.
 */
package io.nordario.app.verification.nfc.icchipreading;

public abstract class IcChipReadingState {
    public IcChipReadingState() {
    }

    public IcChipReadingState(int i) {
        this();
    }
}
