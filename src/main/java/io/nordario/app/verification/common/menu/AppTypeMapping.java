/*
 * Builds a table indexed by AppType ordinal that gives Trustdockapp case 1 and Sdk case 2; every
 * other constant keeps 0.
 */
package io.nordario.app.verification.common.menu;

import io.nordario.app.domain.model.AppType;

public abstract class AppTypeMapping {
    // Maps AppType ordinals to switch case indices
    public static final int[] $SwitchMap$io$nordario$app$domain$model$AppType;

    static {
        int[] mapping = new int[AppType.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is swallowed so its entry
        // stays 0.
        try {
            mapping[AppType.Trustdockapp.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppType.Sdk.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$nordario$app$domain$model$AppType = mapping;
    }
}
