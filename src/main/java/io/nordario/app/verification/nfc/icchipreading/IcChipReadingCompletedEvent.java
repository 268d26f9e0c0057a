/*
 * Event for a completed chip read; equals is not overridden, so equality matching must use the
 * shared INSTANCE.
 */
package io.nordario.app.verification.nfc.icchipreading;

public final class IcChipReadingCompletedEvent extends IcChipReadingEvent {
    public static final IcChipReadingCompletedEvent INSTANCE = new IcChipReadingCompletedEvent();

    public IcChipReadingCompletedEvent() {
        super(0);
    }
}
