/*
 * Creates an instance once, during class initialization, and exposes it through the static
 * INSTANCE field.
 */
package io.nordario.app.verification;

public final class SharedInstanceHolder {
  public static final SharedInstanceHolder INSTANCE;

  static {
    INSTANCE = new SharedInstanceHolder();
  }
}
