/*
 * Holds a single shared instance in INSTANCE and no other state or behavior.
 */
package io.nordario.app.verification.shooting.normal.frontback.passport;

public final class PassportLambdaN extends LambdaBase {
    public static final PassportLambdaN INSTANCE = new PassportLambdaN();

    public PassportLambdaN() {
        super(0);
    }
}
