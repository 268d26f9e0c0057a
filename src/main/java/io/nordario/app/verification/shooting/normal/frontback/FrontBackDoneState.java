/*
 * Stateless FrontBackDoneBase subclass with a shared INSTANCE; it is not a ShootingStateRoot.
 */
package io.nordario.app.verification.shooting.normal.frontback;

public final class FrontBackDoneState extends FrontBackDoneBase {
    public static final FrontBackDoneState INSTANCE = new FrontBackDoneState();

    public FrontBackDoneState() {
        super(0);
    }
}
