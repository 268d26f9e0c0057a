/*
 * Holds two consecutive int ids; nordario__menu_common here differs from the LayoutIds constant of
 * the same name.
 */
package io.nordario.app.verification;

public final class CommonStringIds {
    public static final int shooting_normal_help = 2131689479;
    public static final int nordario__menu_common = 2131689480;
}
