/*
 * Error variant subtype with one shared instance built at class initialization, passing an ignored
 * 0.
 */
package io.nordario.app.verification.common.error;

final public class SecondErrorVariant extends ErrorVariantBase {

    public static final SecondErrorVariant instance = new SecondErrorVariant();

    public SecondErrorVariant() {
        super(0);
    }
}
