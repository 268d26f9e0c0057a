/*
 * Help menu item, a MenuItem2 shared through one INSTANCE.
 */
package io.nordario.app.verification.common.menu;

public final class Help extends MenuItem2 {
    public static final Help INSTANCE = new Help();

    public Help() {
        super(0);
    }
}
