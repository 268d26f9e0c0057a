/*
 * Concrete IndividualCardReadingBase offered as a shared INSTANCE singleton.
 */
package io.nordario.app.verification.tutorial.individualcardreading;

public final class DefaultIndividualCardReading extends IndividualCardReadingBase {

    public static final DefaultIndividualCardReading INSTANCE = new DefaultIndividualCardReading();

    public DefaultIndividualCardReading() {
        // Calls the int constructor, which ignores the value 0.
        super(0);
    }
}
