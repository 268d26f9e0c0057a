/*
 * Stateless FrontBackStateBase singleton; FrontBackStepTwo.nextState returns its INSTANCE.
 */
package io.nordario.app.verification.shooting.normal.frontback;

public final class FrontBackPreviewState extends FrontBackStateBase {
    public static final FrontBackPreviewState INSTANCE = new FrontBackPreviewState();

    public FrontBackPreviewState() {
        super(0);
    }
}
