/*
 * Maps IdDocumentType ordinals to case numbers: HealthInsuranceCard gives 1, ResidenceCertificate
 * gives 2, and every other constant keeps 0.
 */
package io.nordario.app.verification.shooting.fallback;

import io.nordario.app.domain.model.IdDocumentType;

public abstract class IdDocumentTypeSwitchMap {
    public static final int[] $SwitchMap$io$nordario$app$domain$model$IdDocumentType;

    static {
        int[] mapping = new int[IdDocumentType.values().length];
        // A constant absent from the enum at run time raises NoSuchFieldError, which is swallowed
        // so its slot stays 0 and class initialisation still succeeds.
        try {
            mapping[IdDocumentType.HealthInsuranceCard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[IdDocumentType.ResidenceCertificate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$io$nordario$app$domain$model$IdDocumentType = mapping;
    }
}
