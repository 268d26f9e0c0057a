/*
 * Abstract base with no state; the int constructor argument is ignored.
 */
package io.nordario.app.verification.shooting.normal.frontback;

public abstract class FrontBackDoneBase {
    public FrontBackDoneBase(int i10) {
        this();
    }

    public FrontBackDoneBase() {
    }
}
