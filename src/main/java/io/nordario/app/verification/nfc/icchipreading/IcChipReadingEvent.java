/*
 * Abstract base for IC chip reading events; the int constructor ignores its argument.
 */
package io.nordario.app.verification.nfc.icchipreading;

public abstract class IcChipReadingEvent {
    public IcChipReadingEvent() {
    }

    public IcChipReadingEvent(int i) {
        this();
    }
}
