/*
 * A stateless ShootingFallbackBase subclass offering one shared instance through INSTANCE.
 */
package io.nordario.app.verification.shooting.fallback;

public final class ShootingFallbackDefault extends ShootingFallbackBase {
    public static final ShootingFallbackDefault INSTANCE = new ShootingFallbackDefault();

    public ShootingFallbackDefault() {
        super(0);
    }
}
