/*
 * Builds a lookup from AppType ordinal to a case number, Trustdockapp 1 and Sdk 2; any other
 * constant keeps the default 0.
 */
package io.nordario.app.infrastructure.api;

import io.nordario.app.domain.model.AppType;

public abstract class AppTypeSwitchMap {
  public static final int[] $SwitchMap$io$nordario$app$domain$model$AppType;

  static {
    int[] is = new int[AppType.values().length];
    try {
      is[AppType.Trustdockapp.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[AppType.Sdk.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$io$nordario$app$domain$model$AppType = is;
  }
}
