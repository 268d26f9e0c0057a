/*
 * Builds two lookup tables that map an enum constant's ordinal to a small case number, one for
 * IdDocumentType and one for AppType, so code can switch on a dense int; constants not listed stay
 * 0.
 */
package io.nordario.app.verification.nfc;

import io.nordario.app.domain.model.AppType;
import io.nordario.app.domain.model.IdDocumentType;

public abstract class DocumentAppSwitchMaps {
    public static final int[] $SwitchMap$io$nordario$app$domain$model$IdDocumentType;
    public static final int[] $SwitchMap$io$nordario$app$domain$model$AppType;

    static {
        int[] documentTypes = new int[IdDocumentType.values().length];
        // Each assignment sits in its own try, so a constant missing from the enum at run time
        // leaves only that entry at 0 instead of failing class initialisation.
        try {
            documentTypes[IdDocumentType.DriversLicense.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            documentTypes[IdDocumentType.IndividualNumberCard.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$nordario$app$domain$model$IdDocumentType = documentTypes;
        int[] appTypes = new int[AppType.values().length];
        try {
            appTypes[AppType.Trustdockapp.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            appTypes[AppType.Sdk.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$nordario$app$domain$model$AppType = appTypes;
    }
}
