/*
 * Abstract base with a no-argument constructor and an int constructor that ignores its argument.
 */
package io.nordario.app.verification;

public abstract class VerificationBase {
    public VerificationBase() {
    }

    public VerificationBase(int i) {
        this();
    }
}
