/*
 * Stateless FrontBackStateBase with one shared INSTANCE, which FrontBackStepOne.nextState returns.
 */
package io.nordario.app.verification.shooting.normal.frontback;

public final class FrontBackCaptureState extends FrontBackStateBase {
    public static final FrontBackCaptureState INSTANCE = new FrontBackCaptureState();

    public FrontBackCaptureState() {
        super(0);
    }
}
