/*
 * Step state whose nextState is always the shared FrontBackConfirmState instance; a shared
 * instance of this step is offered through INSTANCE.
 */
package io.nordario.app.verification.shooting.normal.frontback;

public final class FrontBackStepThree extends FrontBackStepState {
    public static final FrontBackStepThree INSTANCE = new FrontBackStepThree();

    public FrontBackStepThree() {
        super(0);
    }

    @Override
    public final ShootingStateRoot nextState() {
        return FrontBackConfirmState.INSTANCE;
    }
}
