/*
 * Maps IdDocumentType ordinals to case numbers 1 to 11 in declaration order here, from
 * IndividualNumberCard as 1 to MufgOAuth as 11; for example Passport gives 3 whatever its ordinal
 * is.
 */
package io.nordario.app.verification.shooting.normal.frontback;

import io.nordario.app.domain.model.IdDocumentType;

public abstract class CaptureIdDocumentTypeSwitchMap {
    public static final int[] $SwitchMap$io$nordario$app$domain$model$IdDocumentType;

    static {
        // Sized by values().length so every ordinal has a slot; any constant not set below keeps
        // the default 0.
        int[] mapping = new int[IdDocumentType.values().length];
        // Each lookup has its own try so a constant missing from the enum at run time only leaves
        // its own slot at 0, without skipping the remaining entries or failing class
        // initialisation.
        try {
            mapping[IdDocumentType.IndividualNumberCard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[IdDocumentType.DriversLicense.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[IdDocumentType.Passport.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[IdDocumentType.ResidenceCard.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[IdDocumentType.SpecialPermanentResidentCertificate.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[IdDocumentType.BasicResidentRegistrationCard.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[IdDocumentType.DrivingHistoryCertificate.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[IdDocumentType.HealthInsuranceCard.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[IdDocumentType.IndividualNumberNotificationCard.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[IdDocumentType.ResidenceCertificate.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[IdDocumentType.MufgOAuth.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        // Assigned once, after every entry has been filled in.
        $SwitchMap$io$nordario$app$domain$model$IdDocumentType = mapping;
    }
}
