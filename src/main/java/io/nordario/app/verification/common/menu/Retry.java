/*
 * Retry menu item, a ViewMenuItem shared through one INSTANCE.
 */
package io.nordario.app.verification.common.menu;

public final class Retry extends ViewMenuItem {
    public static final Retry INSTANCE = new Retry();

    public Retry() {
        super(0);
    }
}
