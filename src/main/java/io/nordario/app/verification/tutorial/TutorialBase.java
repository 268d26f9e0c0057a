/*
 * Abstract base whose int constructor ignores its argument and delegates to the no-argument one.
 */
package io.nordario.app.verification.tutorial;

public abstract class TutorialBase {
    public TutorialBase() {
    }

    public TutorialBase(int marker) {
        this();
    }
}
