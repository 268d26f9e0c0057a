/*
 * Stateless FrontBackStateBase singleton; FrontBackStepThree.nextState returns its INSTANCE.
 */
package io.nordario.app.verification.shooting.normal.frontback;

public final class FrontBackConfirmState extends FrontBackStateBase {
    public static final FrontBackConfirmState INSTANCE = new FrontBackConfirmState();

    public FrontBackConfirmState() {
        super(0);
    }
}
