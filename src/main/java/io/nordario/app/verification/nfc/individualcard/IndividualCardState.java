/*
 * Abstract base for individual card states; the int constructor ignores its argument.
 */
package io.nordario.app.verification.nfc.individualcard;

public abstract class IndividualCardState {
    public IndividualCardState() {
    }

    public IndividualCardState(int i) {
        this();
    }
}
