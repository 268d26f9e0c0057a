/*
 * Error variant subtype with one shared instance built at class initialization, passing an ignored
 * 0.
 */
package io.nordario.app.verification.common.error;

final public class FirstErrorVariant extends ErrorVariantBase {

    public static final FirstErrorVariant instance = new FirstErrorVariant();

    public FirstErrorVariant() {
        super(0);
    }
}
