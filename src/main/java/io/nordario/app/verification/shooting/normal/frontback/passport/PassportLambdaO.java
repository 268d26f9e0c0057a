/*
 * INSTANCE holds the shared object, and there are no members beyond LambdaBase.
 */
package io.nordario.app.verification.shooting.normal.frontback.passport;

public final class PassportLambdaO extends LambdaBase {
    public static final PassportLambdaO INSTANCE = new PassportLambdaO();

    public PassportLambdaO() {
        super(0);
    }
}
