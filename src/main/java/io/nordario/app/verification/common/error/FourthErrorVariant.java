/*
 * Error variant subtype with one shared instance built at class initialization, passing an ignored
 * 0.
 */
package io.nordario.app.verification.common.error;

final public class FourthErrorVariant extends ErrorVariantBase {

    public static final FourthErrorVariant instance = new FourthErrorVariant();

    public FourthErrorVariant() {
        super(0);
    }
}
