/*
 * Step state whose nextState is always the shared FrontBackPreviewState; one instance is offered
 * through INSTANCE.
 */
package io.nordario.app.verification.shooting.normal.frontback;

public final class FrontBackStepTwo extends FrontBackStepState {
    public static final FrontBackStepTwo INSTANCE = new FrontBackStepTwo();

    public FrontBackStepTwo() {
        super(0);
    }

    @Override
    public final ShootingStateRoot nextState() {
        return FrontBackPreviewState.INSTANCE;
    }
}
