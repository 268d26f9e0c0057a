/*
 * Close menu item, a MenuItem2 shared through one INSTANCE.
 */
package io.nordario.app.verification.common.menu;

public final class Close extends MenuItem2 {
    public static final Close INSTANCE = new Close();

    public Close() {
        super(0);
    }
}
