/*
 * Static helpers that forward to a Navigator, always passing null as the second argument.
 */
package io.nordario.app.verification;

import io.nordario.app.domain.model.document.ShootingData;

public abstract class VerificationNavigation {
    public static void showShootingTutorial(Navigator navigator, ShootingData data) {
        navigator.showShootingTutorial(data, null);
    }

    public static void showError(Navigator navigator, Throwable it) {
        navigator.showError(it, null);
    }
}
