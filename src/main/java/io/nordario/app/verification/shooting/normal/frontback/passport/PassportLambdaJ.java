/*
 * Holds one shared instance in INSTANCE and adds nothing to LambdaBase.
 */
package io.nordario.app.verification.shooting.normal.frontback.passport;

public final class PassportLambdaJ extends LambdaBase {
    public static final PassportLambdaJ INSTANCE = new PassportLambdaJ();

    public PassportLambdaJ() {
        super(0);
    }
}
