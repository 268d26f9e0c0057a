/*
 * Maps IDCardResponse.StateEntity ordinals to case numbers, TemporaryIssued 1, Issued 2 and
 * Expired 3, with 0 for anything else.
 */
package io.nordario.app.infrastructure.api.identity.model;

public abstract class IdCardStateSwitchMap {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] is = new int[IDCardResponse.StateEntity.values().length];
    // Each entry guards its own lookup, so one absent constant does not stop the others.
    try {
      is[IDCardResponse.StateEntity.TemporaryIssued.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[IDCardResponse.StateEntity.Issued.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is[IDCardResponse.StateEntity.Expired.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = is;
  }
}
