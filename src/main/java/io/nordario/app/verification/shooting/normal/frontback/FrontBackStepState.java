/*
 * Abstract ShootingStateRoot whose subclasses each report, through nextState, the state that
 * follows them.
 */
package io.nordario.app.verification.shooting.normal.frontback;

public abstract class FrontBackStepState extends ShootingStateRoot {
    public FrontBackStepState(int i10) {
        this();
    }

    public abstract ShootingStateRoot nextState();

    public FrontBackStepState() {
        super(0);
    }
}
