/*
 * Finished state of individual card reading with value-style equality: any two FinishedState
 * objects are equal, which matches the constant hashCode and the fixed "Finished" text.
 */
package io.nordario.app.verification.nfc.individualcard;

public final class FinishedState extends IndividualCardState {
    public static final FinishedState INSTANCE = new FinishedState();

    public FinishedState() {
        super(0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Same as other instanceof FinishedState; a null argument yields false.
        return !(other instanceof FinishedState) ? false : true;
    }

    @Override
    public String toString() {
        return "Finished";
    }

    @Override
    public int hashCode() {
        return -1564824943;
    }
}
