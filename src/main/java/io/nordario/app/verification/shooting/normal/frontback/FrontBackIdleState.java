/*
 * Stateless FrontBackIdleBase subclass with a shared INSTANCE; not a ShootingStateRoot.
 */
package io.nordario.app.verification.shooting.normal.frontback;

public final class FrontBackIdleState extends FrontBackIdleBase {
    public static final FrontBackIdleState INSTANCE = new FrontBackIdleState();

    public FrontBackIdleState() {
        super(0);
    }
}
