/*
 * Abstract base with no state; the int constructor's argument is ignored.
 */
package io.nordario.app.verification.shooting.normal.frontback;

public abstract class FrontBackIdleBase {
    public FrontBackIdleBase(int i10) {
        this();
    }

    public FrontBackIdleBase() {
    }
}
