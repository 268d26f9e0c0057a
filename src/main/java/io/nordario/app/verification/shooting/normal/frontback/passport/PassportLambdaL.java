/*
 * One shared instance lives in INSTANCE, and there are no other members.
 */
package io.nordario.app.verification.shooting.normal.frontback.passport;

public final class PassportLambdaL extends LambdaBase {
    public static final PassportLambdaL INSTANCE = new PassportLambdaL();

    public PassportLambdaL() {
        super(0);
    }
}
