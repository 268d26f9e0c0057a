/*
 * Keeps a single shared instance in INSTANCE and adds no state of its own.
 */
package io.nordario.app.verification.shooting.normal.frontback.passport;

public final class PassportLambdaK extends LambdaBase {
    public static final PassportLambdaK INSTANCE = new PassportLambdaK();

    public PassportLambdaK() {
        super(0);
    }
}
