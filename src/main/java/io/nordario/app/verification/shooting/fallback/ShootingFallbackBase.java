/*
 * Abstract base with no state; the int constructor ignores its argument.
 */
package io.nordario.app.verification.shooting.fallback;

public abstract class ShootingFallbackBase {
    public ShootingFallbackBase(int i10) {
        this();
    }

    public ShootingFallbackBase() {
    }
}
