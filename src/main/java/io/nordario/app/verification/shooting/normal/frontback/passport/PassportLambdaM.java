/*
 * Exposes one shared instance through INSTANCE and declares nothing beyond LambdaBase.
 */
package io.nordario.app.verification.shooting.normal.frontback.passport;

public final class PassportLambdaM extends LambdaBase {
    public static final PassportLambdaM INSTANCE = new PassportLambdaM();

    public PassportLambdaM() {
        super(0);
    }
}
