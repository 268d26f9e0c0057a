/*
 * Abstract ShootingStateRoot branch with no state; the int constructor's argument is ignored.
 */
package io.nordario.app.verification.shooting.normal.frontback;

public abstract class FrontBackStateBase extends ShootingStateRoot {
    public FrontBackStateBase(int i10) {
        this();
    }

    public FrontBackStateBase() {
        super(0);
    }
}
