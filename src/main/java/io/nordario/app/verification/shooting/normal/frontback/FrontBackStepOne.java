/*
 * Step state whose nextState is always the shared FrontBackCaptureState; one instance is offered
 * through INSTANCE.
 */
package io.nordario.app.verification.shooting.normal.frontback;

public final class FrontBackStepOne extends FrontBackStepState {
    public static final FrontBackStepOne INSTANCE = new FrontBackStepOne();

    public FrontBackStepOne() {
        super(0);
    }

    @Override
    public final ShootingStateRoot nextState() {
        return FrontBackCaptureState.INSTANCE;
    }
}
