/*
 * Error variant subtype with one shared instance built at class initialization, passing an ignored
 * 0.
 */
package io.nordario.app.verification.common.error;

final public class ThirdErrorVariant extends ErrorVariantBase {

    public static final ThirdErrorVariant instance = new ThirdErrorVariant();

    public ThirdErrorVariant() {
        super(0);
    }
}
