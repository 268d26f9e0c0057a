/*
 * Abstract base whose int constructor ignores its argument and delegates to the no-argument
 * constructor.
 */
package io.nordario.app.verification.tutorial.individualcardreading;

public abstract class IndividualCardReadingBase {
    public IndividualCardReadingBase() {
    }

    public IndividualCardReadingBase(int marker) {
        this();
    }
}
