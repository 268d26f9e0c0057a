/*
 * Menu item base under MenuItem2; both constructors ignore any int argument.
 */
package io.nordario.app.verification.common.menu;

public abstract class ViewMenuItem extends MenuItem2 {
    public ViewMenuItem(int i) {
        this();
    }

    public ViewMenuItem() {
        super(0);
    }
}
