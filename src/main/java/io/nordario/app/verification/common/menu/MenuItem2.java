/*
 * Abstract menu item base; the int constructor ignores its argument.
 */
package io.nordario.app.verification.common.menu;

public abstract class MenuItem2 {
    public MenuItem2() {}

    public MenuItem2(int i) {
        this();
    }
}
