/*
 * Stateless abstract base; its int constructor just delegates to the no-argument one.
 */
package io.nordario.app.verification.shooting.normal.frontback.passport;

public abstract class LambdaBase {
    public LambdaBase() {
    }

    public LambdaBase(int i) {
        this();
    }
}
