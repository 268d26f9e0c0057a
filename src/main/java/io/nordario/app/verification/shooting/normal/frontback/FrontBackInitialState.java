/*
 * Stateless FrontBackStateBase subclass; unlike its siblings it has no shared INSTANCE.
 */
package io.nordario.app.verification.shooting.normal.frontback;

public final class FrontBackInitialState extends FrontBackStateBase {
    public FrontBackInitialState() {
        super(0);
    }
}
